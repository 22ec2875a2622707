/*
 * Declares two sending entry points; the retrying one also takes the method, retry count and
 * response class.
 */
package com.calrero.swift.request;

import com.calrero.swift.net.request.HttpMethod;

/**
 * 请求的发送入口
 */
public interface RequestCallback {

    void send(String url, RequestParams params);

    void sendWithRetry(String url, RequestParams params, HttpMethod method, long retries, Class responseType);
}
