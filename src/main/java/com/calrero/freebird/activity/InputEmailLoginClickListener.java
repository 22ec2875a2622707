/*
 * Opens LoginActivity and finishes InputEmailActivity, so the email screen is removed from the
 * back stack.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

class InputEmailLoginClickListener implements android.view.View.OnClickListener {

	final InputEmailActivity activity;

	InputEmailLoginClickListener(InputEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
