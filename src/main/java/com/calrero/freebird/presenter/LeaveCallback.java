/*
 * Handles the reply to the "LeavePresenterclient" request fired from LeaveApplyPresenter's
 * constructor, enabling or disabling the view from the returned read flag. A failure closes the
 * loading dialog and shows a toast.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.request.result.LeaveResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.net.request.ResultCallback;
import com.calrero.swift.util.StringUtil;

class LeaveCallback implements ResultCallback<LeaveResult> {
    final LeaveApplyPresenter presenter;

    LeaveCallback(LeaveApplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(LeaveResult t) {
        // A filtered reply changes nothing on the view.
        if (presenter.checkRequestFilter(presenter.view, t)) {
            return;
        }

        // Without data, the view keeps its current enabled state.
        if (t.getData() != null) {
            presenter.view.setEnabled(t.getData().isReadFlag());
        }
    }

    @Override
    public void onFailure(ClientException exception) {
        presenter.view.setDialogShowOrCancle(false);
        String message = StringUtil.isEmpty(exception.getMessage()) ? "请求异常,请重试！" : exception
                .getMessage();
        presenter.view.showToast(message);
    }
}
