/*
 * Runnable that reports one push message id to the server's callback endpoint on its own thread.
 * It feeds the outcome back through PushMessageReceiver.recordCallbackStatus, which keeps the list
 * of ids still to be reported.
 */
package com.calrero.freebird.push;

import java.net.HttpURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import com.calrero.freebird.util.UrlConfig;

class MessageCallbackTask implements Runnable {
    final PushMessageReceiver receiver;
    final String msgId;
    /**
     * True for ids that are already in the pending list, so a failed retry does not record them a
     * second time.
     */
    final boolean silent;
    
    MessageCallbackTask(PushMessageReceiver receiver, String msgId, boolean silent) {
        this.receiver = receiver;
        this.msgId = msgId;
        this.silent = silent;
    }
    
    @Override
    public void run() {
        String callbackUrl = UrlConfig.apiHost + "/app/callback?msgid=" + msgId;
        HttpGet httpGet = new HttpGet(callbackUrl);
        HttpResponse response = null;
        try {
            response = new DefaultHttpClient().execute(httpGet);
            
            // A 200 is recorded whether or not the task is silent, which removes the id from the
            // pending list.
            if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
                receiver.recordCallbackStatus(msgId, HttpURLConnection.HTTP_OK);
                
                HttpEntity entity = response.getEntity();
                // The body is read and discarded; only the status code matters.
                EntityUtils.toString(entity);
            } else if (!silent) {
                // Any non-200 status is stored as 404. recordCallbackStatus treats every non-200
                // code alike and adds the id to the pending list.
                receiver.recordCallbackStatus(msgId, HttpURLConnection.HTTP_NOT_FOUND);
            }
        } catch (Exception e){
            if (!silent) {
                // Network or parse errors are stored as 500, which also marks the id as pending
                // for a later retry.
                receiver.recordCallbackStatus(msgId, HttpURLConnection.HTTP_INTERNAL_ERROR);
            }
            e.printStackTrace();
        }
    }
}
