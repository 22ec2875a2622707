/*
 * Handles the reply to the travel application submission. When the shared filter handles the
 * result, it only hides the progress dialog. Otherwise it shows a title-only notice and, after a
 * 3000 ms delay, runs NavigateHomeTask. Network failures hide the dialog and show the error text,
 * or a generic retry prompt.
 */
package com.calrero.freebird.presenter;

import android.os.Handler;

import com.calrero.freebird.request.result.SignInResult;
import com.calrero.freebird.util.DialogUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class SubmitCallback implements ResponseListener<SignInResult> {
    final TravelApplyPresenter presenter;

    SubmitCallback(TravelApplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final SignInResult result, int statusCode, RequestParams... params) {
        if (presenter.checkRequestFilter(presenter.view, result)) {
            presenter.view.setDialogShowOrCancle(false);
            return;
        }
        // On success the progress dialog is not hidden here, because the screen is left for home
        // three seconds later.
        DialogUtil.showOnlyTitleDialog(presenter.getActivity2(presenter.view), "出差申请信息正奔向审批人");

        // The no-argument Handler binds to the calling thread's Looper, so this callback must run
        // on a thread that has one, such as the main thread.
        new Handler().postDelayed(new NavigateHomeTask(this), 3000L);
    }

    @Override
    public void onFailure(ClientException error, RequestParams... params) {
        presenter.view.setDialogShowOrCancle(false);
        presenter.view.showToast(StringUtil.isBlank(error.getMessage()) ? "请求异常,请重试！" : error.getMessage());
    }
}
