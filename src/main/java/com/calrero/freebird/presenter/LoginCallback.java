/*
 * Routes the login reply to LoginPresenter.handleLoginResult, which closes the loading dialog
 * itself. On failure, this class closes the dialog and shows the exception message or a fixed
 * retry text.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.request.result.SignInResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.net.request.ResultCallback;
import com.calrero.swift.util.StringUtil;

class LoginCallback implements ResultCallback<SignInResult> {
    final LoginPresenter presenter;

    LoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SignInResult t) {
        presenter.handleLoginResult(t);
    }

    @Override
    public void onFailure(ClientException exception) {
        presenter.view.setDialogShowOrCancle(false);
        String message = StringUtil.isEmpty(exception.getMessage()) ? "请求异常,请重试！" : exception
                .getMessage();
        presenter.view.showToast(message);
    }
}
