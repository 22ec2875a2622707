/*
 * Rechecks the password reset form on each edit. Submit is enabled only when the phone field holds
 * exactly 11 characters, the password more than 5 and the code more than 3. Otherwise it is
 * disabled.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;

class FindPwdInputWatcher implements TextWatcher {
	final FindPwdActivity activity;

	FindPwdInputWatcher(FindPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (activity.phoneInput.getText().length() == 11 && activity.passwordInput.getText().length() > 5
				&& activity.codeInput.getText().length() > 3) {
			activity.setSubmitEnabled(true);
		} else {
			activity.setSubmitEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
