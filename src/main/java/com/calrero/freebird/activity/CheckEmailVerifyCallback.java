/*
 * Drives the email check loop through message 1 on the activity's handler. An unactivated mailbox
 * retries after 5 seconds, a result rejected by the request filter after 1 second, and a network
 * failure after 10 seconds, and no retry is scheduled once the activity is finishing. On success
 * it cancels message 1, saves the returned user token as the session key, shows a toast and opens
 * the personal info screen 300 ms later.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.os.Handler;

import com.calrero.freebird.app.FreeBirdApplication;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.util.SessionStore;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

/**
 * 邮箱验证回调
 */
class CheckEmailVerifyCallback implements ResponseListener<SignInResult> {
    final CheckEmailActivity activity;

    CheckEmailVerifyCallback(CheckEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SignInResult result, int code, RequestParams... params) {
        // The flag and message check runs before the filter, so the unactivated case gets the 5
        // second retry even when the filter would also reject it.
        if(result != null && result.getFlag() == 0 && result.getMsg().equals("邮箱未激活")) {
            if(!this.activity.isFinishing()) this.activity.handler.sendEmptyMessageDelayed(1, 5000L);
        } else if(this.activity.handlerReqFilter(result)) {
            if(!this.activity.isFinishing()) this.activity.handler.sendEmptyMessageDelayed(1, 1000L);
        } else {
            this.activity.handler.removeMessages(1);
            SessionStore.saveSessionKey(FreeBirdApplication.getInstance(), result.getData().getUserToken());
            Intent gotoPersonalInfo = new Intent(this.activity, PersonalInfoActivity.class);
            ToastUtil.show(this.activity, "邮箱验证成功", 1);
            new Handler().postDelayed(new OpenPersonalInfoRunnable(this,gotoPersonalInfo), 300L);
        }

    }

    @Override
    public void onFailure(ClientException error, RequestParams... params) {
        ToastUtil.show(this.activity, StringUtil.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
        if(!this.activity.isFinishing()) this.activity.handler.sendEmptyMessageDelayed(1, 10000L);
    }
}
