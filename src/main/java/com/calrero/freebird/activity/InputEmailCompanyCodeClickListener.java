/*
 * Opens CompanyCodeActivity from the email input screen, leaving InputEmailActivity on the back
 * stack.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

class InputEmailCompanyCodeClickListener implements android.view.View.OnClickListener {

	final InputEmailActivity activity;

	InputEmailCompanyCodeClickListener(InputEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CompanyCodeActivity.class);
		activity.startActivity(intent);
	}

}
