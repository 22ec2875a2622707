/*
 * Completes a successful group exit on the UI thread. It hides the dialog, broadcasts
 * action_group_changed locally, returns RESULT_OK and closes the details screen. It also closes
 * any chat screen that is still open.
 */
package com.calrero.freebird.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

class GroupExitSuccessRunnable implements Runnable {
	final GroupExitCallback callback;

	GroupExitSuccessRunnable(GroupExitCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.task.activity.setDialogShowOrCancle(false);
		LocalBroadcastManager.getInstance(callback.task.activity).sendBroadcast(new Intent("action_group_changed"));
		callback.task.activity.setResult(Activity.RESULT_OK);
		callback.task.activity.finish();
		if (ChatActivity.currentInstance != null) {
			ChatActivity.currentInstance.finish();
		}
	}
}
