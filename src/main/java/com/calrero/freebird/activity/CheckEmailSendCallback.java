/*
 * Handles the response to sending the verification email: both paths hide the progress dialog, and
 * code 0017 also shows the server message. A result rejected by the activity's request filter
 * cancels pending message 1; otherwise the returned url is stored and message 1 is posted so the
 * handler sends the email code request.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.request.result.SignInResult;
import com.calrero.freebird.util.ErrorCodeUtil;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

/**
 * 发送邮件回调函数
 */
class CheckEmailSendCallback implements ResponseListener<SignInResult> {
    final CheckEmailActivity activity;

    CheckEmailSendCallback(CheckEmailActivity activity) {
        this.activity= activity;
    }

    @Override
    public void onSuccess(SignInResult result, int code, RequestParams... params) {
        this.activity.setFreeBirdDialogShowOrCancle(false);
        if (result!=null
                && ErrorCodeUtil.normalizeCode(result.getCode()).equals("0017"))
        {
            this.activity.showNoRepeatToast(result.getMsg());
        }
        if(this.activity.handlerReqFilter(result)) {
            this.activity.handler.removeMessages(1);
        } else {
            ToastUtil.show(this.activity, "邮件发送成功，请进入邮箱完成验证");
            // The url must be stored before message 1 is posted, because the email code request
            // reads it from the activity.
            this.activity.url = result.getData().getUrl();
            this.activity.handler.sendEmptyMessage(1);
        }

    }

    @Override
    public void onFailure(ClientException error, RequestParams... params) {
        this.activity.setFreeBirdDialogShowOrCancle(false);
        ToastUtil.show(this.activity, StringUtil.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
    }
}
