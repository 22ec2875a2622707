/*
 * UI-thread step after RemoveUserRunnable succeeds: hides the loading dialog shown by
 * MemberClickListener.
 */
package com.calrero.freebird.activity;

class RemoveUserDoneRunnable implements Runnable {

	final RemoveUserRunnable parent;

	RemoveUserDoneRunnable(RemoveUserRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.parent.adapter.activity.setDialogShowOrCancle(false);
	}

}
