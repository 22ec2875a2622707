/*
 * Runnable posted by refreshGroups that reads the group manager's full local list and routes it
 * through handleGroups, which shows it or, on null, schedules GroupLoadTask.
 */
package com.calrero.freebird.presenter;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.util.List;

class GroupRefreshTask implements Runnable {
    final ContactListPresenter presenter;

    GroupRefreshTask(ContactListPresenter contactListPresenter) {
        presenter = contactListPresenter;
    }

    @Override
    public void run() {
        List<EMGroup> rawGroup = EMGroupManager.getInstance().getAllGroups();
        presenter.handleGroups(rawGroup);
    }
}
