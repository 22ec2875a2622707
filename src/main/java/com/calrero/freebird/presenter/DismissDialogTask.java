/*
 * Runs 3000 ms after a successful save: dismisses the tip dialog, then finishes the form's
 * activity, which was already given RESULT_OK.
 */
package com.calrero.freebird.presenter;

import android.app.Dialog;

class DismissDialogTask implements Runnable {

	final ShebaoSaveCallback parent;
	final Dialog dialog;

	DismissDialogTask(ShebaoSaveCallback parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		this.dialog.dismiss();
		this.parent.page.getActivity2(this.parent.page.view).finish();
	}
}
