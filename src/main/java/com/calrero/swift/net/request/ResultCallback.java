/*
 * Receives the typed result bean or the error, as called by ApiCaller's forwarders.
 */
package com.calrero.swift.net.request;

import com.calrero.swift.annotation.marker.ResponseBean;
import com.calrero.swift.exception.ClientException;

public interface ResultCallback<T extends ResponseBean> {

    void onSuccess(T result);
    void onFailure(ClientException exception);

}
