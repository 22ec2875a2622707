/*
 * Turns a String response from the query layer into ResponseListener calls on the owning
 * AqueryRequest. Status codes -103, -102 and -101 fail with LoginRequiredException,
 * ServerException and RequestException. Other codes go to onSuccess with the raw string. Unlike
 * the typed callback, an exception from onSuccess is not caught here and propagates to whoever
 * called onResult.
 */
package com.calrero.swift.net.request;

import com.calrero.swift.exception.LoginRequiredException;
import com.calrero.swift.exception.RequestException;
import com.calrero.swift.exception.ServerException;
import com.calrero.swift.query.callback.ResponseCallback;
import com.calrero.swift.query.callback.ResponseStatus;

class AqueryStringCallback extends ResponseCallback<String> {
    final AqueryRequest owner;

    AqueryStringCallback(AqueryRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String url, String result, ResponseStatus responseStatus) {
        if (owner.listener != null) {
            switch (responseStatus.getCode()) {
                case -103:
                    owner.listener.onFailure(new LoginRequiredException(responseStatus.getMessage(), responseStatus.getCode()));
                    break;
                case -102:
                    owner.listener.onFailure(new ServerException(responseStatus.getMessage(), responseStatus.getCode()));
                    break;
                case -101:
                    owner.listener.onFailure(new RequestException(responseStatus.getMessage(), responseStatus.getCode()));
                    break;
                default:
                    owner.listener.onSuccess(result, responseStatus.getCode());
            }
        }
    }
}
