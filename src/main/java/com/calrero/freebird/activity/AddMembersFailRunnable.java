/*
 * UI-thread step for when AddMembersRunnable threw: hides the loading dialog and shows the same
 * long failure toast as the empty case.
 */
package com.calrero.freebird.activity;

import android.widget.Toast;

class AddMembersFailRunnable implements Runnable {

	final AddMembersRunnable parent;

	AddMembersFailRunnable(AddMembersRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.setDialogShowOrCancle(false);

		Toast.makeText(parent.activity.getApplicationContext(), "群组添加成员失败", Toast.LENGTH_LONG).show();
	}

}
