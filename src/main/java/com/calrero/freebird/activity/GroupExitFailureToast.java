/*
 * Runs when exiting the group throws after the command succeeded: it hides the progress dialog and
 * shows a long toast saying that leaving failed.
 */
package com.calrero.freebird.activity;

import android.widget.Toast;

class GroupExitFailureToast implements Runnable {
	final GroupExitCallback callback;

	GroupExitFailureToast(GroupExitCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.task.activity.setDialogShowOrCancle(false);
		Toast.makeText(callback.task.activity.getApplicationContext(), "退出群聊失败", 1).show();
	}
}
