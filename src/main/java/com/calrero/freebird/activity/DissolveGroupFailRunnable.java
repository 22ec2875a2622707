/*
 * UI-thread step after GroupDeleteTask fails to dissolve the group: hides its loading dialog and
 * shows a long dissolve-failed toast.
 */
package com.calrero.freebird.activity;

import android.widget.Toast;

class DissolveGroupFailRunnable implements Runnable {

	final GroupDeleteTask handler;

	DissolveGroupFailRunnable(GroupDeleteTask handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.setDialogShowOrCancle(false);

		Toast.makeText(handler.activity.getApplicationContext(), "解散群聊失败", Toast.LENGTH_LONG).show();
	}

}
