/*
 * Runs 3000 ms after a successful submit: it closes the confirmation dialog, then finishes
 * DisposeSheBaoActivity.
 */
package com.calrero.freebird.activity;

import android.app.Dialog;

class ShebaoSubmitDismissTask implements Runnable {
	final ShebaoSubmitCallback parent;
	final Dialog dialog;

	ShebaoSubmitDismissTask(ShebaoSubmitCallback parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismiss();
		parent.activity.finish();
	}
}
