/*
 * Turns a typed response from the query layer into ResponseListener calls on the owning
 * AqueryRequest. Status codes -103, -102 and -101 become onFailure with LoginRequiredException,
 * ServerException and RequestException, each carrying the status message and code. Any other code
 * is passed to onSuccess with the result. Nothing happens when the owner has no listener.
 */
package com.calrero.swift.net.request;

import com.calrero.swift.exception.LoginRequiredException;
import com.calrero.swift.exception.RequestException;
import com.calrero.swift.exception.ServerException;
import com.calrero.swift.query.callback.ResponseCallback;
import com.calrero.swift.query.callback.ResponseStatus;

class AqueryObjectCallback extends ResponseCallback {
    final AqueryRequest owner;

    AqueryObjectCallback(AqueryRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String url, Object result, ResponseStatus responseStatus) {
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
                    // An exception thrown by the listener's onSuccess is reported to the same
                    // listener as a LoginRequiredException with code -196.
                    try {
                        owner.listener.onSuccess(result, responseStatus.getCode());
                    } catch ( Exception e ) {
                        owner.listener.onFailure(new LoginRequiredException(-196));
                    }
            }
        }
    }
}
