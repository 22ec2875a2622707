/*
 * Hands a tap on the header straight to the contact screen's presenter, which opens the choice for
 * a new group.
 */
package com.calrero.freebird.activity;

import android.view.View;

/**
 * "新建群聊" header of the group chat list: opens the contact picker to start a new group.
 */
class NewGroupChatClickListener implements View.OnClickListener {

    final ContactCommonActivity activity;

    NewGroupChatClickListener(ContactCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.openNewGroupChoice();
    }
}
