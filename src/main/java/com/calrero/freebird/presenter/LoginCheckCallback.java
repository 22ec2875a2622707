/*
 * Handles the reply to the record-summary request that handleLoginResult sends when the approve
 * status is 1. If the request filter lets it through, cookies are cleared, the home activity opens
 * and the login activity is finished. A failure closes the dialog and shows a toast.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;

import com.calrero.freebird.activity.TabHomeFragmentActivity;
import com.calrero.freebird.util.AppUtil;
import com.calrero.swift.annotation.marker.ResponseBean;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class LoginCheckCallback implements ResponseListener<ResponseBean> {
    final LoginPresenter presenter;

    LoginCheckCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ResponseBean result, int statusCode, RequestParams... params) {
        if (presenter.checkRequestFilter(presenter.view, result)) {
            return;
        }

        // No result data is read; any reply that passes the filter counts as success.
        AppUtil.clearCookies();
        Intent intent = new Intent(presenter.getActivity2(presenter.view), TabHomeFragmentActivity.class);
        presenter.startWithAnim(presenter.getActivity2(presenter.view), intent);
        presenter.finishWithAnim(presenter.getActivity2(presenter.view));
    }

    @Override
    public void onFailure(ClientException exception, RequestParams... params) {
        presenter.view.setDialogShowOrCancle(false);
        String message = StringUtil.isEmpty(exception.getMessage()) ? "请求异常,请重试！" : exception
                .getMessage();
        presenter.view.showToast(message);
    }
}
