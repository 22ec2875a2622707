/*
 * Watches the old-password field and shows its clear icon when the field has text. It also styles
 * the submit button as active or inactive from the lengths of both password fields. The button
 * ends up active only when each field holds at least 6 characters.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.calrero.freebird.R;

class ChangePwdInputWatcher implements TextWatcher {
	final ChangePwdActivity activity;
	ChangePwdInputWatcher(ChangePwdActivity activity) {
		this.activity = activity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The clear icon follows only the old-password field; ChangePwdTextWatcher handles
		// cleanNewIcon the same way for the new-password field.
		if (activity.oldPwdInput.length() > 0) {
			activity.cleanOldIcon.setVisibility(View.VISIBLE);
		} else {
			activity.cleanOldIcon.setVisibility(View.GONE);
		}
		if (activity.oldPwdInput.getText().length() == 0 || activity.newPwdInput.getText().length() == 0) {
			activity.submitButton.setBackgroundResource(R.drawable.white_default_selector);
			activity.submitButton.setTextColor(activity.getResources().getColor(R.color.color_999999));
			activity.submitButton.setClickable(false);
			activity.submitButton.setFocusable(false);
		}
		// A length above 5 means at least 6 characters. For example, 6 and 6 activates the button,
		// while 6 and 5 falls to the else branch.
		if (activity.newPwdInput.getText().length() > 5 && activity.oldPwdInput.getText().length() > 5) {
			// Active style: the feedback selector background and darker text, and the button
			// accepts clicks and focus.
			activity.submitButton.setBackgroundResource(R.drawable.btn_feedback_selector);
			activity.submitButton.setTextColor(activity.getResources().getColor(R.color.color_333333));
			activity.submitButton.setClickable(true);
			activity.submitButton.setFocusable(true);
		} else {
			// Inactive style: grey text on the default background. Clearing clickable and
			// focusable stops the button reacting to taps until both lengths pass.
			activity.submitButton.setBackgroundResource(R.drawable.white_default_selector);
			activity.submitButton.setTextColor(activity.getResources().getColor(R.color.color_999999));
			activity.submitButton.setClickable(false);
			activity.submitButton.setFocusable(false);
		}
	}

	public void afterTextChanged(Editable s) {
	}
}
