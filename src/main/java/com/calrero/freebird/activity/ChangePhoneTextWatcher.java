/*
 * Reacts to edits of the phone field. It toggles the clear icon and enables save for an
 * 11-character phone plus a code longer than 3 characters. Unless a countdown is running, it also
 * sets the loading state from the phone length.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ChangePhoneTextWatcher implements TextWatcher {
	final ChangePhoneActivity activity;
	ChangePhoneTextWatcher(ChangePhoneActivity activity) {
		this.activity = activity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// An empty field sets the clear icon to GONE, not INVISIBLE, so the icon takes no layout
		// space.
		if (activity.phoneEdit.length() > 0) {
			activity.cleanImage.setVisibility(View.VISIBLE);
		} else {
			activity.cleanImage.setVisibility(View.GONE);
		}
		
		if (activity.phoneEdit.getText().length() == 11 && activity.codeEdit.getText().toString().length() > 3) {
			activity.setSaveEnabled(true);
		} else {
			activity.setSaveEnabled(false);
		}
		
		// While presenter.countingDown is true this block is skipped, and the loading state keeps
		// whatever value it had.
		if (!activity.presenter.countingDown) {
			// For example, a 10-digit number gives setLoading(false), and typing the 11th digit
			// gives setLoading(true).
			if (activity.phoneEdit.getText().length() == 11) {
				activity.setLoading(true);
			}else{
				activity.setLoading(false);
			}
		}
	}

	public void afterTextChanged(Editable s) {

	}
}
