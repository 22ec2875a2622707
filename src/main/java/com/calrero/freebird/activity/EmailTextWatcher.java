/*
 * Re-validates the email field on each change. Valid trimmed text gets a clickable button whose
 * listener carries that exact text, while invalid text gets a non-clickable button with no
 * listener. Every change is also passed to the presenter.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.calrero.freebird.R;

class EmailTextWatcher  implements TextWatcher {

	final InputEmailActivity activity;

	EmailTextWatcher(InputEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String name = s.toString().trim();
		if (!activity.isValidEmail(name)) {
			activity.sendEmailButton.setBackgroundResource(R.drawable.black_default_selector);
			activity.sendEmailButton.setClickable(false);
			activity.sendEmailButton.setOnClickListener(null);
		} else {
			activity.sendEmailButton.setBackgroundResource(R.drawable.black_btn_selector);
			activity.sendEmailButton.setClickable(true);
			// A new listener per change binds the current text, so a click sends what was valid at
			// the last edit.
			activity.sendEmailButton.setOnClickListener(new EmailSendClickListener(this, name));
		}

		activity.presenter.onInputChanged(name);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}
}
