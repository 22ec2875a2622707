/*
 * UI-thread step after GroupDeleteTask leaves or removes the group: hides the dialog, broadcasts
 * action_group_changed, finishes the details activity with RESULT_OK and also finishes any open
 * ChatActivity.
 */
package com.calrero.freebird.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

class ExitGroupRunnable implements Runnable {

	final GroupDeleteTask handler;

	ExitGroupRunnable(GroupDeleteTask handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.setDialogShowOrCancle(false);
		LocalBroadcastManager.getInstance(handler.activity).sendBroadcast(new Intent("action_group_changed"));

		handler.activity.setResult(Activity.RESULT_OK);
		handler.activity.finish();
		if (ChatActivity.currentInstance != null) {
			ChatActivity.currentInstance.finish();
		}
	}

}
