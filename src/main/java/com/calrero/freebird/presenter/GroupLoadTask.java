/*
 * Runnable posted on uiHandler when handleGroups received null. It reads all groups from the group
 * manager and passes them straight to showGroupList instead of back through handleGroups, so it
 * never schedules itself again.
 */
package com.calrero.freebird.presenter;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.util.List;

class GroupLoadTask implements Runnable {
    final ContactListPresenter presenter;

    GroupLoadTask(ContactListPresenter contactListPresenter) {
        presenter = contactListPresenter;
    }

    @Override
    public void run() {
        List<EMGroup> rawGroup = EMGroupManager.getInstance().getAllGroups();
        presenter.showGroupList(rawGroup);
    }
}
