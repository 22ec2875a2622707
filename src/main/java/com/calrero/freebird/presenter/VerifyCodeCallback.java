/*
 * Handles the reply to the phone-check request on the change-phone screen. On success it starts
 * the resend countdown and tells the user a code was sent. Both paths hide the progress dialog,
 * and a failure shows the error text or a generic retry prompt.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.request.result.SignInResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class VerifyCodeCallback implements ResponseListener<SignInResult> {
    final PhoneChangePresenter presenter;

    VerifyCodeCallback(PhoneChangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SignInResult result, int statusCode, RequestParams... params) {
        presenter.view.setDialogShowOrCancle(false);
        if (presenter.checkRequestFilter(presenter.view, result))
            return;
        // The countdown starts only after the server accepts the request, so a rejected number
        // does not lock the resend control.
        presenter.startCountdown();
        presenter.view.showToast("验证码已发送至您的手机，请注意查收");
    }

    @Override
    public void onFailure(ClientException error, RequestParams... params) {
        presenter.view.setDialogShowOrCancle(false);
        presenter.view.showToast(StringUtil.isBlank(error.getMessage()) ? "请求异常,请重试！" : error.getMessage());
    }
}
