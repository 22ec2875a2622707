/*
 * Handles the response to sending a verification code. Both paths clear codeSending so sendCode
 * can run again. The countdown starts and a confirmation toast appears only when
 * checkRequestFilter lets the response through.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class RegisterClientCallback implements ResponseListener<BaseBeanResult> {
    final RegisterPresenter presenter;

    RegisterClientCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseBeanResult res, int key, RequestParams... extra) {
        presenter.view.setDialogShowOrCancle(false);
        // Cleared before the filter check, so even a rejected response lets the user ask for
        // another code.
        presenter.codeSending = false;
        if (!presenter.checkRequestFilter(presenter.view, res)) {
            presenter.startCountdown();
            presenter.view.showToast("验证码已发送至您的手机，请注意查收");
        }

    }

    @Override
    public void onFailure(ClientException ce, RequestParams... extra) {
        presenter.view.setDialogShowOrCancle(false);
        // Cleared on failure as well, so a network error does not keep sendCode from sending
        // again.
        presenter.codeSending = false;
        presenter.view.showToast(StringUtil.isBlank(ce.getMessage()) ? "请求异常,请重试！" : ce
                .getMessage());
    }
}
