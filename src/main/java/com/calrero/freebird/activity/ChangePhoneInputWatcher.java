/*
 * Enables saving only while the phone field holds exactly 11 characters and the code field holds
 * more than 3. This is rechecked on every edit.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ChangePhoneInputWatcher implements TextWatcher {
	final ChangePhoneActivity activity;
	ChangePhoneInputWatcher(ChangePhoneActivity activity) {
		this.activity = activity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Both fields are read from the activity rather than from s, so the check is the same
		// whichever field changed. For example, 11 and 4 characters enable save, while 10 and 4
		// disable it.
		if (activity.phoneEdit.getText().length() == 11 && activity.codeEdit.getText().length() > 3) {
			activity.setSaveEnabled(true);
		} else {
			activity.setSaveEnabled(false);
		}
	}

	public void afterTextChanged(Editable s) {

	}
}
