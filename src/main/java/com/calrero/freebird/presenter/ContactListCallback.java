/*
 * Handles the full contact list response for ContactSelectPresenter: success replaces personList
 * and redraws it, failure reports the error. Both paths close the dialog opened before the
 * request.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.R;
import com.calrero.freebird.request.result.ContactResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class ContactListCallback implements ResponseListener<ContactResult> {
    final ContactSelectPresenter presenter;


    ContactListCallback(ContactSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ContactResult result, int responseCode, RequestParams... requestparams) {
        presenter.view.setDialogShowOrCancle(false);
        if (!presenter.checkRequestFilter(presenter.view, result)) {
            presenter.personList = result.getContactFormList();
            presenter.showPersonList();
        }
    }

    @Override
    public void onFailure(ClientException exception, RequestParams... requestParams) {
        // A reloadable error page appears only when nothing is listed yet; a shown list stays with
        // just a toast. With the presenter as listener, reload refetches the list.
        if (presenter.personList == null || presenter.personList.size() < 1) {
            presenter.view.loadItems("网络错误，请稍后重试", R.drawable.no_checkin_data, true, presenter);
        }
        presenter.view.setDialogShowOrCancle(false);
        presenter.view.showToast(StringUtil.isEmpty(exception.getMessage()) ? "请求异常,请重试！" : exception.getMessage());
    }
}
