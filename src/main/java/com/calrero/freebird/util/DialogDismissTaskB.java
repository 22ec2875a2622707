/*
 * Runnable that dismisses its DialogWidget; showTimedFlowerDialog posts it to fire 3000 ms after
 * showing.
 */
package com.calrero.freebird.util;

import com.calrero.freebird.widget.DialogWidget;

final class DialogDismissTaskB implements Runnable {
	final DialogWidget dialog;
	DialogDismissTaskB(DialogWidget dialog) {
		this.dialog = dialog;
	}

	public void run() {
		dialog.dismiss();
	}
}
