/*
 * UI-thread step for when none of the selected contacts has an hxId: hides the loading dialog and
 * shows a long failure toast.
 */
package com.calrero.freebird.activity;

import android.widget.Toast;

class AddMembersEmptyRunnable implements Runnable {

	final AddMembersRunnable parent;

	AddMembersEmptyRunnable(AddMembersRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.setDialogShowOrCancle(false);
		Toast.makeText(parent.activity.getApplicationContext(), "群组添加成员失败", Toast.LENGTH_LONG).show();
	}

}
