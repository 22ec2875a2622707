/*
 * Turns ResponseListener into a single onRequestFinished callback. On success the parsed result is
 * passed through; on failure a new result object carries the error.
 */
package com.calrero.swift.net.request.client;

import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.request.RequestParams;

/**
 * 请求结束时统一回调 onRequestFinished；失败时传入 flag 为 0、success 为 false、msg 为异常信息的结果,
 * 其类型为请求的结果类型 (RequestFactory 设置), 调用方可以直接转换
 */
public abstract class Callback implements ResponseListener<BaseBeanResult> {

    /**
     * Must be BaseBeanResult or a subclass; otherwise the cast in onFailure throws
     * ClassCastException, which is not caught.
     */
    private Class<?> responseType = BaseBeanResult.class;

    public void setResponseType(Class<?> responseType) {
        this.responseType = responseType;
    }

    public abstract void onRequestFinished(BaseBeanResult json);

    @Override
    public void onSuccess(BaseBeanResult result, int code, RequestParams... params) {
        onRequestFinished(result);
    }

    @Override
    public void onFailure(ClientException exception, RequestParams... params) {
        BaseBeanResult result;
        try {
            // Needs an accessible no-argument constructor. If it is missing, a plain
            // BaseBeanResult is passed instead, so callers cannot always assume the subtype.
            result = (BaseBeanResult) responseType.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            result = new BaseBeanResult();
        }
        result.flag = 0;
        result.success = false;
        result.msg = exception.getMessage();
        onRequestFinished(result);
    }
}
