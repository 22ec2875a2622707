/*
 * Handles the reply to the account removal request sent from AccountRemoveActivity. Both outcomes
 * first hide the loading dialog. A reply that passes the activity's filter toasts success, closes
 * the open activities and opens the email entry screen, and a failure toasts the server message.
 */
package com.calrero.freebird.activity;

import android.content.Intent;

import com.calrero.freebird.R;
import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.swift.activity.SwiftActivity;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class AccountRemoveCallback implements ResponseListener<BaseBeanResult> {

    final AccountRemoveActivity activity;

    AccountRemoveCallback(AccountRemoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBeanResult basicResult, int requestSerialNumber, RequestParams... params) {
        activity.setFreeBirdDialogShowOrCancle(false);
        if(!activity.handlerReqFilter(basicResult)) {
            ToastUtil.show(activity, R.string.remove_account_success);
            // The open screens are finished before InputEmailActivity starts, so the email entry
            // screen is where the user continues after removal.
            SwiftActivity.finishAllActivities();
            Intent intent = new Intent(activity, InputEmailActivity.class);
            activity.startActivity(activity, intent);
        }
    }

    @Override
    public void onFailure(ClientException error, RequestParams... params) {
        activity.setFreeBirdDialogShowOrCancle(false);

        // A blank exception message is replaced by a fixed retry prompt, so the toast always has
        // text.
        ToastUtil.showText(activity, StringUtil.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
    }
}
