/*
 * Passes the data of a person-check reply to PersonMsgCheckedActivity.showPersonMsg once the reply
 * passes the activity's filter. A reply without data and any failure leave the screen unchanged,
 * with no dialog change or toast.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.request.result.PresonMsgCheckedResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;

class PersonMsgCheckedResultCallback implements ResponseListener<PresonMsgCheckedResult> {

    final PersonMsgCheckedActivity activity;

    PersonMsgCheckedResultCallback(PersonMsgCheckedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PresonMsgCheckedResult basicResult, int requestSerialNumber, RequestParams... params) {
        if(!activity.handlerReqFilter(basicResult) && basicResult.getData() != null) {
            activity.showPersonMsg(basicResult.getData());
        }
    }

    @Override
    public void onFailure(ClientException error, RequestParams... params) {
    }
}
