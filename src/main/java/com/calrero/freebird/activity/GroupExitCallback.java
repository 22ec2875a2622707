/*
 * Callback for the group-icon command that is sent before leaving a group. When the command
 * succeeds, it exits the group through the SDK and posts the success runnable, or the failure
 * toast if the exit throws. The finally block checks the disk cache for groupId and calls
 * updateGroupIconQuick either way. A command error posts the error toast instead.
 */
package com.calrero.freebird.activity;

import com.easemob.EMCallBack;
import com.easemob.chat.EMGroupManager;
import com.calrero.freebird.util.ChatNotificationManager;
import com.calrero.freebird.util.DiskCache;

class GroupExitCallback implements EMCallBack {
	final GroupExitTask task;

	GroupExitCallback(GroupExitTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess() {
		try {
			EMGroupManager.getInstance().exitFromGroup(task.activity.groupId);
			task.activity.runOnUiThread(new GroupExitSuccessRunnable(this));
		} catch (Exception e) {
			task.activity.runOnUiThread(new GroupExitFailureToast(this));
		} finally {
			DiskCache.getInstance(task.activity).exists(task.activity.groupId);
			ChatNotificationManager.getInstance().updateGroupIconQuick(task.activity.groupId);
		}
	}

	@Override
	public void onError(int code, String message) {
		task.activity.runOnUiThread(new GroupExitErrorToast(this));
	}

	@Override
	public void onProgress(int progress, String status) {
	}
}
