/*
 * Cancel button handler that has the same effect as back: it closes the DeleteGroupPersonActivity
 * through finishActivity.
 */
package com.calrero.freebird.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final DeleteGroupPersonActivity activity;

	CancelClickListener(DeleteGroupPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finishActivity(activity);
	}
}
