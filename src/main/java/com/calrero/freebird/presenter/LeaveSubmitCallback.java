/*
 * Handles the reply to LeaveApplyPresenter.submit. A reply that passes the request filter shows a
 * confirmation dialog and schedules DelayedHomeRedirect three seconds later. A failed request
 * closes the loading dialog and shows a toast.
 */
package com.calrero.freebird.presenter;

import android.os.Handler;

import com.calrero.freebird.request.result.SignInResult;
import com.calrero.freebird.util.DialogUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class LeaveSubmitCallback implements ResponseListener<SignInResult> {
    final LeaveApplyPresenter presenter;

    LeaveSubmitCallback(LeaveApplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SignInResult result, int statusCode, RequestParams... params) {
        if (presenter.checkRequestFilter(presenter.view, result)) {
            // 失败
        } else {
            // 成功
            DialogUtil.showOnlyTitleDialog(presenter.getActivity2(presenter.view), "请假申请信息正奔向审批人");
            // 自动跳转到首页
            new Handler().postDelayed(new DelayedHomeRedirect(this), 3000);
        }
    }

    @Override
    public void onFailure(ClientException exception, RequestParams... params) {
        presenter.view.setDialogShowOrCancle(false);
        String message = StringUtil.isEmpty(exception.getMessage()) ? "请求异常,请重试！" : exception
                .getMessage();
        presenter.view.showToast(message);
    }
}
