/*
 * Handles the server reply to a phone-number change. On any reply it hides the progress dialog
 * first. A rejected result goes to the shared request filter. A result of "ok" logs the user out,
 * overwrites the stored session key and sends them to the login screen so they sign in with the
 * new number. A network failure shows the error message, or a generic retry prompt when the
 * message is blank.
 */
package com.calrero.freebird.presenter;

import android.content.Context;
import android.content.Intent;

import com.calrero.freebird.activity.LoginActivity;
import com.calrero.freebird.app.FreeBirdApplication;
import com.calrero.freebird.request.result.ChangePhoneResult;
import com.calrero.freebird.util.AppUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.SessionStore;
import com.calrero.swift.util.StringUtil;

class PhoneChangeCallback implements ResponseListener<ChangePhoneResult> {
    final PhoneChangePresenter presenter;

    PhoneChangeCallback(PhoneChangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ChangePhoneResult result, int statusCode, RequestParams... params) {
        presenter.view.setDialogShowOrCancle(false);
        // When the shared filter reports that it has handled the result, nothing more is done.
        if (presenter.checkRequestFilter(presenter.view, result))
            return;
        // Any result other than "ok" is silently ignored after the dialog is hidden.
        if (result.getData().getResult().equals("ok")) {
            presenter.view.showToast("手机号修改成功，请重新登录");
            AppUtil.logout((Context) presenter.getActivity2(presenter.view));
            
            Intent intent = new Intent(presenter.getActivity2(presenter.view), LoginActivity.class);
            // The stored session key is overwritten after logout, so the login screen starts
            // without the old session.
            SessionStore.saveSessionKey(FreeBirdApplication.getInstance(), "");
            presenter.startWithAnim(presenter.getActivity2(presenter.view), intent);
        }
    }

    @Override
    public void onFailure(ClientException error, RequestParams... params) {
        presenter.view.setDialogShowOrCancle(false);
        // A blank or missing error message falls back to the generic retry prompt.
        presenter.view.showToast(StringUtil.isBlank(error.getMessage()) ? "请求异常,请重试！" : error.getMessage());
    }
}
