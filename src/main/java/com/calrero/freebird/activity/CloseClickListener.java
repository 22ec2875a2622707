/*
 * Click listener that closes ChatShowBigImageActivity by calling finish on any click of its view.
 */
package com.calrero.freebird.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final ChatShowBigImageActivity activity;

	CloseClickListener(ChatShowBigImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
