/*
 * Runnable that dismisses its DialogWidget; showTimedNoticeDialog posts it to fire 3000 ms after
 * showing.
 */
package com.calrero.freebird.util;

import com.calrero.freebird.widget.DialogWidget;

final class DialogDismissTaskA implements Runnable {
	final DialogWidget dialog;
	DialogDismissTaskA(DialogWidget dialog) {
		this.dialog = dialog;
	}

	public void run() {
		dialog.dismiss();
	}
}
