/*
 * Runs when the group-icon command reports an error: it hides the progress dialog and shows a long
 * toast saying that leaving the group failed.
 */
package com.calrero.freebird.activity;

import android.widget.Toast;

class GroupExitErrorToast implements Runnable {
	final GroupExitCallback callback;

	GroupExitErrorToast(GroupExitCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.task.activity.setDialogShowOrCancle(false);
		Toast.makeText(callback.task.activity.getApplicationContext(), "退出群聊失败", 1).show();
	}
}
