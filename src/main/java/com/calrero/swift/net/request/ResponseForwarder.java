/*
 * Passes engine results for the engine-1 path back to an ApiCaller without checking any fields.
 * Success and failure reach the caller's resultCallback only while isActivityAlive holds and a
 * callback is set. Failures are also recorded in lastError. onComplete sends the request config to
 * reportStats.
 */
package com.calrero.swift.net.request;

import com.calrero.swift.annotation.marker.ResponseBean;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestConfig;
import com.calrero.swift.request.RequestParams;

class ResponseForwarder implements TypedResponseListener {
    final ApiCaller manager;

    ResponseForwarder(ApiCaller manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete(RequestConfig config, Object result, ClientException error) {
        forwardComplete(config, (ResponseBean) result, error);
    }

    @Override
    public void onSuccess(Object result, int code, RequestParams[] params) {
        handleSuccess((ResponseBean) result, code, params);
    }

    /**
     * The result is delivered exactly as received; params and code are not passed on.
     */
    public void handleSuccess(ResponseBean result, int code, RequestParams... params) {
        if (!manager.isActivityAlive() || manager.resultCallback == null)
            return;
        manager.resultCallback.onSuccess(result);
    }

    @Override
    public void onFailure(ClientException exception, RequestParams... params) {
        // lastError is written only after this check passes, so failures arriving after the
        // Activity finishes are not recorded.
        if (!manager.isActivityAlive() || manager.resultCallback == null)
            return;
        manager.lastError = exception;
        manager.resultCallback.onFailure(exception);
    }

    public void forwardComplete(RequestConfig config, ResponseBean result, ClientException error) {
        manager.reportStats(config, result, error);
    }
}
