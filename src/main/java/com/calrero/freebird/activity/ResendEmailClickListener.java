/*
 * Click listener for CheckEmailActivity's resend button. It logs a mailcheck_page analytics event,
 * shows the loading dialog, and calls FreebirdRequests.validateEmail with the activity's email,
 * compId and emailValidateId.
 */
package com.calrero.freebird.activity;

import android.view.View;

import com.calrero.freebird.R;
import com.calrero.freebird.request.FreebirdRequests;
import com.umeng.analytics.MobclickAgent;

class ResendEmailClickListener implements View.OnClickListener {
	final CheckEmailActivity activity;

	ResendEmailClickListener(CheckEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		MobclickAgent.onEvent(activity, "mailcheck_page",
				activity.getString(R.string.mailcheck_page_resend));

		String[] send_email = activity.email.split("@");
		
		activity.setFreeBirdDialogShowOrCancle(true);
		FreebirdRequests.validateEmail(activity.emailRequest, activity.email, activity.compId, activity.emailValidateId);
	}

}
