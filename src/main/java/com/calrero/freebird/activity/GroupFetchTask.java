/*
 * Background fetch of the group for DeleteGroupPersonActivity. It reads the group from the chat
 * server and saves it locally, then posts loadGroupMembers to the UI thread whether or not that
 * worked.
 */
package com.calrero.freebird.activity;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

class GroupFetchTask implements Runnable {
	final DeleteGroupPersonActivity activity;

	GroupFetchTask(DeleteGroupPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			final EMGroup group = EMGroupManager.getInstance().getGroupFromServer(activity.groupId);
			EMGroupManager.getInstance().createOrUpdateLocalGroup(group);
			activity.runOnUiThread(new GroupFetchSuccessRunnable(this));
		} catch (Exception e) {
			activity.runOnUiThread(new GroupFetchFailureRunnable(this));
		}
	}
}
