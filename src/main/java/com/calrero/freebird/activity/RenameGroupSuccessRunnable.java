/*
 * UI-thread step after a rename succeeds: shows the new name in groupIdText and hides the loading
 * dialog.
 */
package com.calrero.freebird.activity;

class RenameGroupSuccessRunnable implements Runnable {

	final RenameGroupRunnable parent;

	RenameGroupSuccessRunnable(RenameGroupRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.groupIdText.setText(parent.newName);
		parent.activity.setDialogShowOrCancle(false);
	}

}
