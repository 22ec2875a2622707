/*
 * Button handler for the already-up-to-date alert: it clears UpdateManager's downloading flag and
 * closes the dialog; the stored callback is never read.
 */
package com.calrero.freebird.helper;

import android.content.DialogInterface;

/**
 * 没有更新的监听
 */
class NoUpdateClickListener implements DialogInterface.OnClickListener {
	final VersionCheckCallback callback;
	NoUpdateClickListener(VersionCheckCallback callback) {
		this.callback = callback;
	}

	public void onClick(DialogInterface dialog, int which) {
		UpdateManager.setDownloading(false);
		dialog.dismiss();
	}
}
