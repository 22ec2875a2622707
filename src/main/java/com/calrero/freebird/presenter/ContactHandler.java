/*
 * Handles group-load results sent by GroupCallback. Message 0 refreshes the group list through the
 * presenter, message 1 toasts a failure, and any other code is ignored.
 */
package com.calrero.freebird.presenter;

import android.os.Handler;
import android.os.Message;

class ContactHandler extends Handler {
    final ContactListPresenter presenter;

    ContactHandler(ContactListPresenter contactListPresenter) {
        presenter = contactListPresenter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            presenter.refreshGroups();
        } else if (msg.what == 1) {
            presenter.view.showToast("获取群组信息失败");
        }
    }
}
