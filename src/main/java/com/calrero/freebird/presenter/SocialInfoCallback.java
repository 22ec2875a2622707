/*
 * Receives the SheBaoInfoResult for ShebaoFormPresenter. An unclaimed response with data is stored
 * in shebaoInfo and the form is refreshed. The dialog is closed here only when the view's filter
 * claims the response or the request fails. A response with null data leaves everything unchanged,
 * the dialog included.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.request.result.SheBaoInfoResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class SocialInfoCallback implements ResponseListener<SheBaoInfoResult> {
    final ShebaoFormPresenter presenter;

    SocialInfoCallback(ShebaoFormPresenter shebaoFormPresenter) {
        presenter = shebaoFormPresenter;
    }

    @Override
    public void onSuccess(SheBaoInfoResult sheBaoInfoResult, int i, RequestParams... requestParams) {
        if (!presenter.checkRequestFilter(presenter.view, sheBaoInfoResult)) {
            if (sheBaoInfoResult.getData() != null) {
                presenter.shebaoInfo = sheBaoInfoResult.getData();
                presenter.refreshForm();
            }
        } else {
            presenter.view.setDialogShowOrCancle(false);
        }
    }


    @Override
    public void onFailure(ClientException e, RequestParams... params) {
        presenter.view.setDialogShowOrCancle(false);
        presenter.view.showToast(StringUtil.isEmpty(e.getMessage()) ? "请求异常,请重试！" : e.getMessage());
    }

}
