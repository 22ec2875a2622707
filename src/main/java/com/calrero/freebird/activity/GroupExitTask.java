/*
 * Starts a group exit by sending the group-icon command for groupId. GroupExitCallback carries out
 * the actual exit once the command completes.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.util.ChatNotificationManager;

class GroupExitTask implements Runnable {
	final GroupDetailsActivity activity;

	GroupExitTask(GroupDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ChatNotificationManager.getInstance().sendGroupIconCmd(activity.groupId,
				new GroupExitCallback(this));
	}
}
