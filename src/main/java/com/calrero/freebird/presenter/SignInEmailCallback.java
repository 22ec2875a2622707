/*
 * Handles the reply to CheckSucceedPresenter's email request. A success that passes the filter and
 * has data opens CheckEmailActivity with the email, url, email_validate_id and comp_id extras. A
 * failure dismisses the dialog and, unless AppUtil calls it a request error, shows the message
 * from emailRequest's last error or a fixed fallback.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;

import com.calrero.freebird.activity.CheckEmailActivity;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.freebird.util.AppUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.net.request.ResultCallback;
import com.calrero.swift.util.StringUtil;

class SignInEmailCallback implements ResultCallback<SignInResult> {
    final CheckSucceedPresenter owner;

    SignInEmailCallback(CheckSucceedPresenter checksucceedpresenter) {
        this.owner = checksucceedpresenter;
    }

    @Override
    public void onFailure(ClientException clientexception) {
        owner.view.setDialogShowOrCancle(false);
        // The toast text comes from owner.emailRequest's last error rather than from the exception
        // argument.
        if (!AppUtil.isRequestError(clientexception))
            owner.view.showToast(StringUtil.isBlank(owner.emailRequest.getLastError().getMessage()) ? "\u8BF7\u6C42\u5F02\u5E38,\u8BF7\u91CD\u8BD5\uff01" : owner.emailRequest.getLastError().getMessage());
    }

    @Override
    public void onSuccess(SignInResult signinresult) {
        // The dialog is dismissed first on every path, including filtered replies and replies
        // without data.
        owner.view.setDialogShowOrCancle(false);
        if (!owner.checkRequestFilter(owner.view, signinresult) && signinresult.getData() != null) {
            Intent intent = new Intent(owner.getContext(owner.view), CheckEmailActivity.class);
            intent.putExtra("email", signinresult.getData().getEmail());
            intent.putExtra("url", signinresult.getData().getUrl());
            intent.putExtra("email_validate_id", signinresult.getData().getEmailValidateId());
            intent.putExtra("comp_id", signinresult.getData().getCompId());
            owner.startWithAnim(owner.getContext(owner.view), intent);
        }
    }
}
