/*
 * Phone-field watcher for the password reset form. It toggles the clear-phone button, applies the
 * same submit rule as the other reset watchers, and passes to setFieldEnabled whether the phone
 * has exactly 11 characters.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class FindPwdPhoneWatcher implements TextWatcher {
	final FindPwdActivity activity;

	FindPwdPhoneWatcher(FindPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (activity.phoneInput.length() <= 0) {
			activity.clearPhoneButton.setVisibility(View.GONE);
		} else {
			activity.clearPhoneButton.setVisibility(View.VISIBLE);
		}

		if (activity.phoneInput.getText().length() == 11 && activity.passwordInput.getText().length() > 5
				&& activity.codeInput.getText().toString().length() > 3) {
			activity.setSubmitEnabled(true);
		} else {
			activity.setSubmitEnabled(false);
		}

		// While the presenter's countdown is running, setFieldEnabled is not called, so typing
		// cannot override the countdown state.
		if (!activity.presenter.isCounting) {
			if (activity.phoneInput.getText().length() == 11) {
				activity.setFieldEnabled(true);
			} else {
				activity.setFieldEnabled(false);
			}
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
