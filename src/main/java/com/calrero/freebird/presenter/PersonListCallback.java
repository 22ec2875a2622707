/*
 * Completes both the first address-book load and the checksum-triggered refetch, since both use
 * the getPerson request. The checksum saved here is what Md5CheckCallback later compares against,
 * and the saved contactsType is what ContactListPresenter passes to scrollToPosition.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.calrero.freebird.R;
import com.calrero.freebird.request.result.ContactResult;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

/**
 * Handles the full address book: stores its checksum and contacts type, then sorts and shows the
 * list, and tells the home screen that the address book changed.
 */
class PersonListCallback implements ResponseListener<ContactResult> {
    final ContactListPresenter presenter;

    PersonListCallback(ContactListPresenter contactListPresenter) {
        presenter = contactListPresenter;
    }

    @Override
    public void onSuccess(ContactResult contactResult, int steps, RequestParams... params) {
        presenter.view.setDialogShowOrCancle(false);
        // A response with null data skips everything, including the checksum, so the next check
        // still compares against the old value.
        if (!presenter.checkRequestFilter(presenter.view, contactResult) && contactResult.getData() != null) {
            PrefUtil.put("contactMd5", contactResult.getData().getMd5());
            PrefUtil.put("contactsType", contactResult.getData().getContactsType());
            presenter.setPersonList(contactResult.getContactFormList());
            presenter.showPersonList();
            // Sent only after the list is shown. LocalBroadcastManager delivers it only to
            // receivers inside this app, and the host activity supplies the context.
            LocalBroadcastManager.getInstance(presenter.getHostActivity(presenter.view))
                    .sendBroadcast(new Intent("action_contact_changed"));
        }
    }

    @Override
    public void onFailure(ClientException e, RequestParams... params) {
        // A failed refetch keeps the cached list visible, and the placeholder appears only when no
        // contacts exist.
        if (presenter.contacts == null || presenter.contacts.size() < 1) {
            presenter.view.loadItems("网络错误，请稍后再试", R.drawable.no_checkin_data, true, presenter);
            presenter.view.setLoading(false);
        }
        presenter.view.setDialogShowOrCancle(false);
        presenter.view.showToast(StringUtil.isEmpty(e.getMessage()) ? "请求异常,请重试！" : e.getMessage());
    }

}
