/*
 * Delayed step of a successful feedback submit: it closes the confirmation dialog, then starts
 * TabHomeFragmentActivity through the feedback activity's own startActivity helper.
 */
package com.calrero.freebird.activity;

import android.app.Dialog;
import android.content.Intent;

class FeedBackSubmitDismissTask implements Runnable {
	final FeedBackSubmitCallback parent;
	final Dialog dialog;

	FeedBackSubmitDismissTask(FeedBackSubmitCallback parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismiss();
		parent.activity.startActivity(parent.activity, new Intent(parent.activity,
				TabHomeFragmentActivity.class));
	}
}
