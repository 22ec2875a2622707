/*
 * Handles the checksum response ContactSelectPresenter requests while showing a cached list: a
 * changed checksum starts a full refetch, which ContactListCallback handles.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.MD5Result;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class Md5Callback implements ResponseListener<MD5Result> {
    final ContactSelectPresenter presenter;

    Md5Callback(ContactSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MD5Result result, int responseCode, RequestParams... requestparams) {
        presenter.view.setDialogShowOrCancle(false);
        if (!presenter.checkRequestFilter(presenter.view, result) && result.getData() != null &&
                !StringUtil.isEmpty(result.getData().getMd5())) {
            // Compared with the contactMd5 preference, which defaults to empty, so having none
            // stored also counts as a change. Equal values leave the cached list untouched.
            if (!result.getData().getMd5().equals(PrefUtil.getString("contactMd5", ""))) {
                //联系人有变化
                FreebirdRequests.getNotifyList(presenter.getTask("getPerson"));
            }
        }
    }

    @Override
    public void onFailure(ClientException exception, RequestParams... requestParams) {
        // Failure only shows a toast, because this request is sent only once a cached list is
        // already on screen.
        presenter.view.setDialogShowOrCancle(false);
        presenter.view.showToast(StringUtil.isEmpty(exception.getMessage()) ? "请求异常,请重试！" : exception.getMessage());
    }
}
