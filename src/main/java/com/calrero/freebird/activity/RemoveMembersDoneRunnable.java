/*
 * UI-thread step after RemoveMembersRunnable: hides the loading dialog, reloads the members on the
 * activity, then touches the disk cache and the group icon for groupId.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.util.ChatNotificationManager;
import com.calrero.freebird.util.DiskCache;

class RemoveMembersDoneRunnable implements Runnable {

	final RemoveMembersRunnable parent;

	RemoveMembersDoneRunnable(RemoveMembersRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.setDialogShowOrCancle(false);
		parent.activity.loadMembers();
		DiskCache.getInstance(parent.activity).exists(parent.activity.groupId);

		ChatNotificationManager.getInstance().updateGroupIconQuick(parent.activity.groupId);
	}

}
