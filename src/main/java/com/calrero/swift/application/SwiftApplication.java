/*
 * Keeps a single Context in a static field and stores the app's version code in RequestHelper.
 * init must run before either getter is used, because both return null until then.
 */
package com.calrero.swift.application;

import android.content.Context;

import com.calrero.swift.request.RequestHelper;

/**
 * 框架的全局入口，保存应用的 Context；须在发出任何请求前由 Application 调用 init
 */
public class SwiftApplication {

    private static Context appContext;

    /**
     * @param appId 应用编号
     * @param clientType 客户端类型
     * @param signature 应用签名
     */
    public static void init(Context context, int appId, int clientType, String signature) {
        // Prefers the application Context so the static field does not pin a shorter-lived
        // context, and falls back to the given one when getApplicationContext returns null.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        RequestHelper.appVersionCode = RequestHelper.getVersionCode(appContext);
    }

    public static Context getInstance() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }
}
