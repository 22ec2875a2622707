package com.calrero.swift.util;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds one app-wide Volley RequestQueue, created on first use from the stored context.
 */
public class VolleyManager {

	private RequestQueue requestQueue;

	private final String tag = VolleyManager.class.getSimpleName();

	VolleyManager() {}

	/**
	 * @method getInstance(VolleyManager)
	 * @desc create a singleton instance of VolleyManager to whole application.
	 */
	public static VolleyManager getInstance(Context context) {
		// Activities and services are swapped for their application context; every call overwrites
		// the stored context.
		if (context instanceof Activity || context instanceof Service) { 
			appContext = context.getApplicationContext();
		} else {
			appContext = context;
		}
		// The holder class builds the instance on first reference, so getInstance must run before
		// getRequestQueue.
		return VolleyManagerHolder.instance;
	}

	public synchronized RequestQueue getRequestQueue() {
		if (null == requestQueue) {
			// The queue is built once from the context stored at that moment; later contexts do
			// not affect it.
			requestQueue = Volley.newRequestQueue(appContext);
		}
		return requestQueue;
	}

	private static Context appContext;

}
