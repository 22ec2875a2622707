/*
 * Posted by ShebaoSubmitCallback to run 3000 ms after a successful submit. It dismisses the tip
 * dialog, then finishes IgnoreSheBaoPresenter's activity.
 */
package com.calrero.freebird.presenter;

import android.app.Dialog;

class SubmitDismissTask implements Runnable {

	final ShebaoSubmitCallback parent;
	final Dialog dialog;

	SubmitDismissTask(ShebaoSubmitCallback parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		this.dialog.dismiss();
		this.parent.parent.getActivity2(this.parent.parent.view).finish();
	}
}
