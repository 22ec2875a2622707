/*
 * Receives raw request outcomes; AqueryRequest passes the request params along on network failure.
 */
package com.calrero.swift.net.request;

import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;

public interface ResponseListener<T> {
    public void onSuccess(T result, int code, RequestParams... params);

    public void onFailure(ClientException exception, RequestParams... params);
}
