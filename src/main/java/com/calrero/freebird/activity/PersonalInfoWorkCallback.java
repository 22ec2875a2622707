/*
 * Moves PersonalInfoActivity on to WorkInfoActivity when its request succeeds. The dialog is
 * hidden on both outcomes. A reply that passes the filter starts the work screen with a slide-in
 * transition, and a failure toasts the error message.
 */
package com.calrero.freebird.activity;

import android.content.Intent;

import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.util.ActivityTransition;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class PersonalInfoWorkCallback implements ResponseListener<BaseBeanResult> {

    final PersonalInfoActivity activity;

    PersonalInfoWorkCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBeanResult result, int requestSerialNumber, RequestParams... params) {
        activity.setFreeBirdDialogShowOrCancle(false);
        if(!activity.handlerReqFilter(result)) {
            Intent intent = new Intent(activity, WorkInfoActivity.class);
            // isGetMD5 false is passed for WorkInfoActivity to read. This screen is not finished,
            // so Back returns to it.
            intent.putExtra("isGetMD5", false);
            activity.startActivity(intent);
            ActivityTransition.slideInNext(activity);
        }
    }

    @Override
    public void onFailure(ClientException error, RequestParams... params) {
        activity.setFreeBirdDialogShowOrCancle(false);
        ToastUtil.showText(activity, StringUtil.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
    }
}
