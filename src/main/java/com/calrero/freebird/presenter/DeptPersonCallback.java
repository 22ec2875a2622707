/*
 * Receives the department member list for type 4. On success it closes the dialog and, unless the
 * view's filter claims the result, sorts the list into the presenter through setPersonList and
 * shows it. On failure a reloadable network-error placeholder appears only when no contacts are
 * shown yet. The dialog is always closed and the error, or a generic message, is toasted.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.R;
import com.calrero.freebird.request.result.ContactResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class DeptPersonCallback implements ResponseListener<ContactResult> {
    final ContactListPresenter presenter;

    DeptPersonCallback(ContactListPresenter contactListPresenter) {
        presenter = contactListPresenter;
    }

    @Override
    public void onSuccess(ContactResult contactResult, int steps, RequestParams... params) {
        presenter.view.setDialogShowOrCancle(false);
        if (!presenter.checkRequestFilter(presenter.view, contactResult)) {
            presenter.setPersonList(contactResult.getContactFormList());
            presenter.showPersonList();
        }
    }

    @Override
    public void onFailure(ClientException e, RequestParams... params) {
        if (presenter.contacts == null || presenter.contacts.size() < 1) {
            presenter.view.loadItems("网络错误，请稍后再试", R.drawable.no_checkin_data, true, presenter);
            presenter.view.setLoading(false);
        }
        presenter.view.setDialogShowOrCancle(false);
        presenter.view.showToast(StringUtil.isEmpty(e.getMessage()) ? "请求异常,请重试！" : e.getMessage());
    }

}
