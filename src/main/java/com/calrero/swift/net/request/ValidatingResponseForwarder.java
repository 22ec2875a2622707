/*
 * Passes engine results for the engine-0 path back to an ApiCaller. When the caller's
 * verifyResponse is set, it first runs the result through checkNotEmptyFields. Like
 * ResponseForwarder, it delivers only while isActivityAlive holds and a callback is set, records
 * failures in lastError, and passes onComplete to reportStats.
 */
package com.calrero.swift.net.request;

import android.util.Log;

import com.calrero.swift.annotation.marker.ResponseBean;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestConfig;
import com.calrero.swift.request.RequestParams;

class ValidatingResponseForwarder implements TypedResponseListener {
    final ApiCaller manager;

    ValidatingResponseForwarder(ApiCaller manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete(RequestConfig config, Object result, ClientException error) {
        forwardComplete(config, (ResponseBean)result, error);
    }

    @Override
    public void onSuccess(Object result, int code, RequestParams[] params) {
        handleSuccess((ResponseBean) result, code, params);
    }

    public void handleSuccess(ResponseBean result, int code, RequestParams... params) {
        if (manager.isActivityAlive() && manager.resultCallback != null) {
            // checkNotEmptyFields changes the result in place and returns the same object, so the
            // wrapper delivered below is the checked result.
            if (manager.verifyResponse) {
                try {
                    long startTime = System.currentTimeMillis();
                    ResponseBean wrapper = (ResponseBean) manager.checkNotEmptyFields(result, result.getClass());
                    long diffTime = System.currentTimeMillis() - startTime;
                    Log.e(ApiCaller.TAG, "校验结果" + diffTime + " ms");
                    if (wrapper != null) {
                        manager.resultCallback.onSuccess(wrapper);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            manager.resultCallback.onSuccess(result);
        }
    }

    @Override
    public void onFailure(ClientException exception, RequestParams... params) {
        // lastError is written only after this check passes, matching ResponseForwarder.
        if (!manager.isActivityAlive() || manager.resultCallback == null){
        	return;
        }
        manager.lastError = exception;
        manager.resultCallback.onFailure(exception);
    }

    public void forwardComplete(RequestConfig config, ResponseBean result, ClientException error) {
        manager.reportStats(config, result, error);
    }
}
