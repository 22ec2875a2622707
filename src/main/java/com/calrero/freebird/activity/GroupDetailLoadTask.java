/*
 * Runs off the UI thread: it fetches the group from the chat server and stores it locally. It then
 * posts GroupDetailLoadSuccessRunnable, or the failure runnable when either step throws.
 */
package com.calrero.freebird.activity;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

class GroupDetailLoadTask implements Runnable {
	final GroupDetailsActivity activity;

	GroupDetailLoadTask(GroupDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			final EMGroup group = EMGroupManager.getInstance().getGroupFromServer(activity.groupId);
			EMGroupManager.getInstance().createOrUpdateLocalGroup(group);
			activity.runOnUiThread(new GroupDetailLoadSuccessRunnable(this));
		} catch (Exception e) {
			activity.runOnUiThread(new GroupDetailLoadFailureRunnable(this));
		}
	}
}
