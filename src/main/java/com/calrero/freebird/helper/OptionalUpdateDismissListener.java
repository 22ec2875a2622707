/*
 * Dismiss handler for the forced-update dialog; it clears UpdateManager's dialog-showing flag so
 * that a later version check can show a dialog again.
 */
package com.calrero.freebird.helper;

import android.content.DialogInterface;

class OptionalUpdateDismissListener implements DialogInterface.OnDismissListener {

	OptionalUpdateDismissListener(VersionCheckCallback callback) {
		this.callback = callback;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		UpdateManager.setUpdateDialogShowing(false);
	}

	final VersionCheckCallback callback;
}
