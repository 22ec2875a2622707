/*
 * Watches the new-password field and shows its clear icon when the field has text. It applies the
 * same active or inactive submit-button styling as ChangePwdInputWatcher, so whichever field
 * changes, the button follows both lengths.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.calrero.freebird.R;

class ChangePwdTextWatcher implements TextWatcher {
	final ChangePwdActivity activity;
	ChangePwdTextWatcher(ChangePwdActivity activity) {
		this.activity = activity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The icon tracks only the new-password field, in the same way that ChangePwdInputWatcher
		// handles cleanOldIcon.
		if (activity.newPwdInput.length() > 0) {
			activity.cleanNewIcon.setVisibility(View.VISIBLE);
		} else {
			activity.cleanNewIcon.setVisibility(View.GONE);
		}
		if (activity.oldPwdInput.getText().length() == 0 || activity.newPwdInput.getText().length() == 0) {
			activity.submitButton.setBackgroundResource(R.drawable.white_default_selector);
			activity.submitButton.setTextColor(activity.getResources().getColor(R.color.color_999999));
			activity.submitButton.setClickable(false);
			activity.submitButton.setFocusable(false);
		}
		// Both lengths are read from the activity, so the decision always uses the current text of
		// both fields. For example, new 8 and old 3 leaves the button inactive, while new 6 and
		// old 6 activates it.
		if (activity.newPwdInput.getText().length() > 5 && activity.oldPwdInput.getText().length() > 5) {
			// Active style: the feedback selector background and darker text, and the button
			// becomes clickable and focusable.
			activity.submitButton.setBackgroundResource(R.drawable.btn_feedback_selector);
			activity.submitButton.setTextColor(activity.getResources().getColor(R.color.color_333333));
			activity.submitButton.setClickable(true);
			activity.submitButton.setFocusable(true);
		} else {
			// Inactive style: grey text on the default background. Clickable and focusable are
			// cleared so taps do nothing.
			activity.submitButton.setBackgroundResource(R.drawable.white_default_selector);
			activity.submitButton.setTextColor(activity.getResources().getColor(R.color.color_999999));
			activity.submitButton.setClickable(false);
			activity.submitButton.setFocusable(false);
		}
	}

	public void afterTextChanged(Editable s) {
	}
}
