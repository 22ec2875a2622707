/*
 * Handles the server's reply to the push client-id registration started by PushMessageReceiver. It
 * saves the id locally only when the server confirms it.
 */
package com.calrero.freebird.push;

import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;

class ClientIdCallback implements ResponseListener<BaseBeanResult> {
    final PushMessageReceiver receiver;
    
    ClientIdCallback(PushMessageReceiver receiver) {
        this.receiver = receiver;
    }
    
    @Override
    public void onSuccess(BaseBeanResult result, int requseType, RequestParams... params) {
        // Only a flag of 1 counts as success. Any other flag, and any failure, leaves the stored
        // id unchanged, so the next client-id broadcast tries again.
        int flag = result.getFlag();
        
        if (1 == flag ) {
            // Reads the receiver's clientId at response time, which is the value set by the
            // broadcast that sent the request.
            PrefUtil.setPref(PrefUtil.clientIdKey, receiver.clientId);
        }
    }

    @Override
    public void onFailure(ClientException e, RequestParams... params) {
    }
}
