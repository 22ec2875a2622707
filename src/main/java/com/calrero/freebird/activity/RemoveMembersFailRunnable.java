/*
 * UI-thread step that shows a long deletion-failed toast when RemoveMembersRunnable threw; the
 * dialog is hidden by that runnable itself.
 */
package com.calrero.freebird.activity;

import android.widget.Toast;

class RemoveMembersFailRunnable implements Runnable {

	final RemoveMembersRunnable parent;

	RemoveMembersFailRunnable(RemoveMembersRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		Toast.makeText(parent.activity.getApplicationContext(), "删除失败", Toast.LENGTH_LONG).show();
	}

}
