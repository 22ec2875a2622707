/*
 * Handles the save-relation reply for PersonMsgCheckedActivity. When a reply passes the filter and
 * carries data, its user token is stored as the session key. When the reply's result flag is also
 * true, the home tab screen opens and this activity finishes. Failures show nothing.
 */
package com.calrero.freebird.activity;

import android.content.Intent;

import com.calrero.freebird.app.FreeBirdApplication;
import com.calrero.freebird.request.result.SaveUserRelationResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.SessionStore;

class PersonMsgCheckedRelationCallback implements ResponseListener<SaveUserRelationResult> {

    final PersonMsgCheckedActivity activity;

    PersonMsgCheckedRelationCallback(PersonMsgCheckedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SaveUserRelationResult basicResult, int requestSerialNumber, RequestParams... params) {
        if(!activity.handlerReqFilter(basicResult) && basicResult.getData() != null) {
            Boolean isSuccess = basicResult.getData().getResult();
            // The token is saved before the result flag is checked, so it is kept even when the
            // result is false and the user stays on this screen.
            SessionStore.saveSessionKey(FreeBirdApplication.getInstance(), basicResult.getData().getUserToken());
            if(isSuccess) {
                Intent intent = new Intent(activity,TabHomeFragmentActivity.class);
                activity.startActivity(activity, intent);
                activity.finishActivity(activity);
            }
        }
    }

    @Override
    public void onFailure(ClientException error, RequestParams... params) {
    }
}
