/*
 * Handles the phone registration or login response. On a response that passes the filter, it
 * stores the session token and a username, then opens CompanyCodeActivity with a slide transition.
 * Failures close the dialog and show a toast only for exceptions that AppUtil.isRequestError does
 * not flag.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;

import com.calrero.freebird.activity.CompanyCodeActivity;
import com.calrero.freebird.app.FreeBirdApplication;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.freebird.util.ActivityTransition;
import com.calrero.freebird.util.AppUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.SessionStore;
import com.calrero.swift.util.StringUtil;

class RegisterCallback implements ResponseListener<SignInResult> {
    final RegisterPresenter presenter;

    RegisterCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SignInResult res, int key, RequestParams... extra) {
        presenter.view.setDialogShowOrCancle(false);
        if (!presenter.checkRequestFilter(presenter.view, res)) {
            // The token is saved through the application instance rather than the activity, so it
            // does not depend on this screen's context.
            SessionStore.saveSessionKey(FreeBirdApplication.getInstance(), res.getData().getUserToken()); // 保存sessionkey
            // What is stored as the username is whatever the view returns from
            // getVerificationCode.
            SessionStore.saveUsername(presenter.getActivity2(presenter.view), presenter.view.getVerificationCode());
            Intent intent = new Intent(presenter.getActivity2(presenter.view), CompanyCodeActivity.class);
            presenter.startWithAnim(presenter.getActivity2(presenter.view), intent);
            // Applied after the new activity starts, so the transition covers this switch of
            // screens.
            ActivityTransition.slideInNext(presenter.getActivity2(presenter.view));
        }
    }

    @Override
    public void onFailure(ClientException ce, RequestParams... extra) {
        presenter.view.setDialogShowOrCancle(false);
        // Exceptions for which AppUtil.isRequestError returns true close the dialog without any
        // toast.
        if (!AppUtil.isRequestError(ce)) {
            presenter.view.showToast(StringUtil.isBlank(ce.getMessage()) ? "请求异常,请重试！" : ce
                    .getMessage());
        }
    }
}
