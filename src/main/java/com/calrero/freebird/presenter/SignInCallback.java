/*
 * Handles the sign-in reply for InputEmailPresenter, closing the dialog first. A filtered reply is
 * acted on only when its normalized code is "0017". Any other reply opens CheckSucceedActivity,
 * passing the returned e-mail, validation and company details as extras. The current activity is
 * not finished, so it stays in the back stack.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;

import com.calrero.freebird.activity.CheckSucceedActivity;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.freebird.util.ErrorCodeUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

import java.io.Serializable;

class SignInCallback implements ResponseListener<SignInResult> {
    final InputEmailPresenter presenter;

    SignInCallback(InputEmailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SignInResult result, int statusCode, RequestParams... params) {
        presenter.view.setDialogShowOrCancle(false);
        if (presenter.checkRequestFilter(presenter.view, result)) {
            // The null check guards reading the code; filtered replies with any other code get no
            // further handling here.
            if (result != null) {
                // Code "0017" (too many e-mails today) after normalizing is the only filtered
                // result that triggers view.showEmpty(), which locks the send button for a while.
                if (ErrorCodeUtil.normalizeCode(result.getCode()).equals("0017")) {
                    presenter.view.showEmpty();
                }
            }
        } else {
            // These extra keys must match the ones CheckSucceedActivity reads. The Serializable
            // cast selects that putExtra overload, so the list's runtime class must be
            // serializable.
            Intent intent = new Intent(presenter.getActivity2(presenter.view), CheckSucceedActivity.class);
            intent.putExtra("email", result.getData().getEmail());
            intent.putExtra("url", result.getData().getUrl());
            intent.putExtra("email_validate_id", result.getData().getEmailValidateId());
            intent.putExtra("comp_id", result.getData().getCompId());
            intent.putExtra("comps", (Serializable) result.getData().getComps());
            intent.putExtra("photo", result.getData().getPhoto());
            intent.putExtra("hasSubComp", result.getData().isHasSubComp());
            intent.putExtra("defaultCompName", result.getData().getDefaultCompName());
            intent.putExtra("defaultCompId", result.getData().getDefaultCompId());
            intent.putExtra("showCompName", result.getData().getShowCompName());
            presenter.startWithAnim(presenter.getActivity2(presenter.view), intent);
        }
    }

    @Override
    public void onFailure(ClientException exception, RequestParams... params) {
        // Closes the dialog and shows the message, falling back to the fixed retry text when it is
        // empty.
        presenter.view.setDialogShowOrCancle(false);
        String message = StringUtil.isEmpty(exception.getMessage()) ? "请求异常,请重试！" : exception
                .getMessage();
        presenter.view.showToast(message);
    }
}
