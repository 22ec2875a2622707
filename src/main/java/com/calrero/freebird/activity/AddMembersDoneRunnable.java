/*
 * Runs on the UI thread after AddMembersRunnable has added or invited members. It refreshes the
 * member list, broadcasts action_group_changed locally, and rewrites the header as the group name
 * plus the member count. For small groups it also touches the disk cache and the group icon, and
 * it finally hides the loading dialog.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.calrero.freebird.util.ChatNotificationManager;
import com.calrero.freebird.util.DiskCache;

class AddMembersDoneRunnable implements Runnable {

	final AddMembersRunnable parent;

	/**
	 * Member count taken before the add, compared against 9 in run.
	 */
	final int memberCount;

	AddMembersDoneRunnable(AddMembersRunnable parent, int memberCount) {
		this.parent = parent;
		this.memberCount = memberCount;
	}

	@Override
	public void run() {
		parent.activity.updateMembers(parent.members);
		LocalBroadcastManager.getInstance(parent.activity).sendBroadcast(new Intent("action_group_changed"));
		parent.activity.groupIdText.setText(parent.activity.group.getGroupName() + parent.activity.group.getAffiliationsCount() + "人");
		// refresh the cached group icon only for groups that had fewer than 9 members
		if (memberCount < 9) {
			DiskCache.getInstance(parent.activity).exists(parent.activity.groupId);

			ChatNotificationManager.getInstance().updateGroupIconQuick(parent.activity.groupId);
		}

		parent.activity.setDialogShowOrCancle(false);
	}

}
