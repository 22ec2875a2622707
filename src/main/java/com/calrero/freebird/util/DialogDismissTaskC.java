/*
 * Runnable that dismisses its DialogWidget; showOnlyTitleDialog posts it to fire 3000 ms after
 * showing.
 */
package com.calrero.freebird.util;

import com.calrero.freebird.widget.DialogWidget;

final class DialogDismissTaskC implements Runnable {
	final DialogWidget dialog;
	DialogDismissTaskC(DialogWidget dialog) {
		this.dialog = dialog;
	}

	public void run() {
		dialog.dismiss();
	}
}
