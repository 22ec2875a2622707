/*
 * Handles the reply to SaveCompCodePresenter's save request, closing the loading dialog first in
 * both outcomes. A reply with data stores the returned user token as the session key. When its
 * result flag is true, it also opens PersonalInfoActivity and finishes the current one. A failure
 * shows a toast unless AppUtil.isRequestError classes the exception as a request error.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;

import com.calrero.freebird.activity.PersonalInfoActivity;
import com.calrero.freebird.app.FreeBirdApplication;
import com.calrero.freebird.request.result.SaveUserRelationResult;
import com.calrero.freebird.util.AppUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.net.request.ResultCallback;
import com.calrero.swift.util.SessionStore;
import com.calrero.swift.util.StringUtil;

class SaveUserRelationCallback implements ResultCallback<SaveUserRelationResult> {
    final SaveCompCodePresenter presenter;

    SaveUserRelationCallback(SaveCompCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SaveUserRelationResult result) {
        presenter.view.setDialogShowOrCancle(false);
        if (presenter.checkRequestFilter(presenter.view, result)) {
            return;
        }

        if (result.getData() != null) {
            Boolean flag = result.getData().getResult();
            // The token is saved before the flag is tested, so it is stored even when the flag is
            // false and the screen stays put.
            SessionStore.saveSessionKey(FreeBirdApplication.getInstance(), result.getData().getUserToken());
            if (flag) {
                Intent intent = new Intent(presenter.getActivity2(presenter.view), PersonalInfoActivity.class);
                presenter.startWithAnim(presenter.getActivity2(presenter.view), intent);
                presenter.finishWithAnim(presenter.getActivity2(presenter.view));
            }
        }
    }

    @Override
    public void onFailure(ClientException exception) {
        presenter.view.setDialogShowOrCancle(false);
        // When isRequestError returns true, no toast is shown here.
        if (!AppUtil.isRequestError(exception)) {
            String message = StringUtil.isEmpty(exception.getMessage()) ? "请求异常,请重试！" : exception
                    .getMessage();
            presenter.view.showToast(message);
        }

    }
}
