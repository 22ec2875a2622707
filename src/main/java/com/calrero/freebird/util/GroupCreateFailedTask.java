/*
 * Reads the activity from its GroupCreateTask, calls setDialogShowOrCancle(false) on it and shows
 * a long 创建群组失败 toast; it must run on the UI thread.
 */
package com.calrero.freebird.util;

import android.widget.Toast;

/**
 * Runs on the UI thread after a group could not be created. It hides the dialog and shows a
 * failure toast; the screen stays open.
 */
class GroupCreateFailedTask implements Runnable {

	final GroupCreateTask task;

	GroupCreateFailedTask(GroupCreateTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.setDialogShowOrCancle(false);
		Toast.makeText(task.activity, "创建群组失败", Toast.LENGTH_LONG).show();
	}
}
