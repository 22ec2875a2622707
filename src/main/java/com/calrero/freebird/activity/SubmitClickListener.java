/*
 * Submit button of the contact picker: it collects the checked contacts through the activity's
 * collectCheckedContacts.
 */
package com.calrero.freebird.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final DeleteGroupPersonActivity activity;

	SubmitClickListener(DeleteGroupPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.collectCheckedContacts();
	}
}
