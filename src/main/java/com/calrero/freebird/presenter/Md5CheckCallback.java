/*
 * Compares the server's contact checksum with the one PersonListCallback stored under contactMd5.
 * Only when they differ does it request the full list again under getPerson, whose callback
 * replaces the cached list on screen. A missing or empty checksum, or a response claimed by the
 * view's filter, leaves the cached list as it is. Failures close the dialog and toast the error.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.MD5Result;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class Md5CheckCallback implements ResponseListener<MD5Result> {
    final ContactListPresenter presenter;

    Md5CheckCallback(ContactListPresenter contactListPresenter) {
        presenter = contactListPresenter;
    }

    @Override
    public void onSuccess(MD5Result md5Result, int steps, RequestParams... params) {
        presenter.view.setDialogShowOrCancle(false);
        if (!presenter.checkRequestFilter(presenter.view, md5Result)) {
            if (md5Result.getData() != null && !StringUtil.isEmpty(md5Result.getData().getMd5())) {
                // An equal checksum means the cached list shown by loadData is current, so no
                // request is sent.
                if (!md5Result.getData().getMd5().equals(PrefUtil.get("contactMd5", ""))) {
                    FreebirdRequests.getNotifyList(presenter.getTask("getPerson"));
                }
            }
        }
    }

    @Override
    public void onFailure(ClientException arg0, RequestParams... params) {
        presenter.view.setDialogShowOrCancle(false);
        presenter.view.showToast(StringUtil.isEmpty(arg0.getMessage()) ? "请求异常,请重试！" : arg0
                .getMessage());
    }
}
