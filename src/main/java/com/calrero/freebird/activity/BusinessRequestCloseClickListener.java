/*
 * Closes the business request screen on click. It hides the soft keyboard first, so the keyboard
 * does not stay up after the activity finishes.
 */
package com.calrero.freebird.activity;

import android.view.View;

import com.calrero.freebird.util.AppUtil;

class BusinessRequestCloseClickListener implements View.OnClickListener {
	final BusinessRequestActivity activity;
	BusinessRequestCloseClickListener(BusinessRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtil.hideKeyboard(activity);
		activity.finish();
	}
}
