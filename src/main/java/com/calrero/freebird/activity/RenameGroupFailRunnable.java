/*
 * UI-thread step after RenameGroupRunnable failed: hides the loading dialog and shows a long
 * rename-failed toast.
 */
package com.calrero.freebird.activity;

import android.widget.Toast;

class RenameGroupFailRunnable implements Runnable {

	final RenameGroupRunnable parent;

	RenameGroupFailRunnable(RenameGroupRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.setDialogShowOrCancle(false);
		Toast.makeText(parent.activity.getApplicationContext(), "修改群名称失败", Toast.LENGTH_LONG).show();
	}

}
