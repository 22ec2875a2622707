/*
 * Watcher on the password reset form. It shows the clear-password button only while the password
 * field has text. It then enables submit only when the phone has exactly 11 characters, the
 * password at least 6 and the code at least 4; otherwise submit is disabled.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class FindPwdCodeWatcher implements TextWatcher {
	final FindPwdActivity activity;

	FindPwdCodeWatcher(FindPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (activity.passwordInput.length() <= 0) {
			activity.clearPasswordButton.setVisibility(View.GONE);
		} else {
			activity.clearPasswordButton.setVisibility(View.VISIBLE);
		}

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
