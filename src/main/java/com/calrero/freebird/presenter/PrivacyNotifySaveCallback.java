/*
 * Handles the response to saving the privacy setting. A success only passes through
 * checkRequestFilter, and a failure closes the dialog and shows the error text or a fixed retry
 * text.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class PrivacyNotifySaveCallback implements ResponseListener<BaseBeanResult> {
    final PrivacyNotifyPresenter presenter;

    PrivacyNotifySaveCallback(PrivacyNotifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseBeanResult res, int key, RequestParams... extra) {
        // Any reaction to a successful save comes from checkRequestFilter itself, since its result
        // leads to no further action here.
        if (presenter.checkRequestFilter(presenter.view, res)) {
        }
    }

    @Override
    public void onFailure(ClientException ce, RequestParams... extra) {
        // Closing the dialog comes before the toast, so the message is shown with the dialog
        // already gone.
        presenter.view.setDialogShowOrCancle(false);
        presenter.view.showToast(StringUtil.isBlank(ce.getMessage()) ? "请求异常,请重试！" : ce
                .getMessage());
    }
}
