/*
 * Base class for result callbacks. It also holds one static cache switch, shared by all requests
 * and read when each request executes.
 */
package com.calrero.swift.query.callback;

/**
 * 请求结果回调，在主线程调用
 */
public abstract class ResponseCallback<T> {

    private static boolean cacheEnabled = true;

    public static void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }

    public static boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public abstract void onResult(String url, T result, ResponseStatus status);
}
