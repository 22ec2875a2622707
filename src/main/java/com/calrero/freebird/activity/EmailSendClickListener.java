/*
 * Sends the verification request for the email text bound by EmailTextWatcher. It logs an
 * analytics event, stores the domain on the activity, shows the loading dialog and calls
 * checkEmailSuffix with the full address and the domain.
 */
package com.calrero.freebird.activity;

import android.view.View;

import com.calrero.freebird.R;
import com.calrero.freebird.request.FreebirdRequests;
import com.umeng.analytics.MobclickAgent;

class EmailSendClickListener implements android.view.View.OnClickListener {

	final EmailTextWatcher parent;

	final String email;

	EmailSendClickListener(EmailTextWatcher parent, String email) {
		this.parent = parent;
		this.email = email;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(parent.activity, "mailcheck_page", parent.activity.getString(R.string.mailcheck_page_send));

		// Index 1 is the text between the first and any second @; this listener is attached only
		// for text that isValidEmail accepts.
		String[] emailsuffix = email.split("@");
		parent.activity.email = emailsuffix[1];

		parent.activity.setFreeBirdDialogShowOrCancle(true);
		FreebirdRequests.checkEmailSuffix(parent.activity.client, email, parent.activity.email);
	}
}
