/*
 * Clears UpdateManager's dialog-showing flag when the optional-update dialog is dismissed.
 */
package com.calrero.freebird.helper;

import android.content.DialogInterface;

final class UpdateDismissListener implements DialogInterface.OnDismissListener {

	@Override
	public void onDismiss(DialogInterface dialog) {
		UpdateManager.setUpdateDialogShowing(false);
	}

}
