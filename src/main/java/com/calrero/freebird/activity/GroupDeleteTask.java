/*
 * Background job that exits and deletes the group named by the activity's groupId through the chat
 * SDK. It then posts the success runnable, or the failure runnable if the call throws, onto the UI
 * thread.
 */
package com.calrero.freebird.activity;

import com.easemob.chat.EMGroupManager;

class GroupDeleteTask implements Runnable {
	final GroupDetailsActivity activity;

	GroupDeleteTask(GroupDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			EMGroupManager.getInstance().exitAndDeleteGroup(activity.groupId);// 调用sdk的退群api
			activity.runOnUiThread(new ExitGroupRunnable(this));
		} catch (Exception e) {
			activity.runOnUiThread(new DissolveGroupFailRunnable(this));
		}
	}
}
