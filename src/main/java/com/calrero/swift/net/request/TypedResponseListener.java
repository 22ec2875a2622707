/*
 * Adds onComplete, which both forwarders use to send request config to ApiCaller.reportStats.
 */
package com.calrero.swift.net.request;

import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestConfig;

public interface TypedResponseListener<T> extends ResponseListener<T> {
    void onComplete(RequestConfig config, T result, ClientException error);
}
