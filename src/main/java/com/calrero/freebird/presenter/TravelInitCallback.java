/*
 * Handles the reply to the form's initial request. It always hides the progress dialog. It drops a
 * flag of 0 or a result handled by the shared filter. Otherwise it stores the approver list, shows
 * the approvers, and sets the read-flag visibility and the travel URL on the view.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.request.result.TravelResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class TravelInitCallback implements ResponseListener<TravelResult> {
    final TravelApplyPresenter presenter;

    TravelInitCallback(TravelApplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(TravelResult result, int statusCode, RequestParams... params) {
        presenter.view.setDialogShowOrCancle(false);
        // A flag of 0 is dropped without any message, and so is a result the shared filter has
        // handled.
        if (result.getFlag() == 0 || presenter.checkRequestFilter(presenter.view, result)) return;
        if (result.getData() != null) {
            // Storing the list before fillApproveUsers matters, because that method and
            // updateSubmitButton both read presenter.approveUsers.
            presenter.approveUsers = result.getData().getApproveUsers();

            presenter.fillApproveUsers();
            presenter.view.setAvatarVisible(result.getData().isReadFlag());
            presenter.view.setSignature(result.getData().getTravelUrl());
        }
        return;
    }

    @Override
    public void onFailure(ClientException error, RequestParams... params) {
        presenter.view.setDialogShowOrCancle(false);
        presenter.view.showToast(StringUtil.isBlank(error.getMessage()) ? "请求异常,请重试！" : error.getMessage());
    }
}
