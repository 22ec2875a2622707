/*
 * Back button handler that closes the owning DeleteGroupPersonActivity by passing the activity
 * itself to finishActivity.
 */
package com.calrero.freebird.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final DeleteGroupPersonActivity activity;

	BackClickListener(DeleteGroupPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finishActivity(activity);
	}
}
