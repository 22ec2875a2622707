/*
 * Passes the group-fetch outcome to ContactHandler as message codes. Success sends 0 and error
 * sends 1, so the follow-up work runs on the handler's thread instead of inside the callback.
 */
package com.calrero.freebird.presenter;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMGroup;

import java.util.List;

class GroupCallback implements EMValueCallBack {
    final ContactListPresenter presenter;

    GroupCallback(ContactListPresenter contactListPresenter) {
        presenter = contactListPresenter;
    }

    @Override
    public void onSuccess(Object obj) {
        onGroupsLoaded((List<EMGroup>) obj);
    }

    public void onGroupsLoaded(List<EMGroup> list) {
        presenter.handler.sendEmptyMessage(0);
    }

    @Override
    public void onError(int paramInt, String paramString) {
        presenter.handler.sendEmptyMessage(1);
    }

}
