/*
 * Holds the Context used for session headers and looks up the app-wide Volley queue on each
 * getQueue call.
 */
package com.calrero.swift.query;

import android.content.Context;

import com.calrero.swift.util.VolleyManager;

/**
 * 请求队列，请求交给应用共用的 Volley 队列执行
 */
public class RequestQueue {
    final Context context;

    public RequestQueue(Context context) {
        this.context = context;
    }

    com.android.volley.RequestQueue getQueue() {
        return VolleyManager.getInstance(context).getRequestQueue();
    }
}
