/*
 * Re-evaluates the submit button through the activity's presenter on every text change of the
 * field this watcher is attached to.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;

class BusinessRequestTextWatcher implements TextWatcher {
	final BusinessRequestActivity activity;
	BusinessRequestTextWatcher( BusinessRequestActivity activity) {
		this.activity = activity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Called on each edit of the field. How the button state is decided is left to the
		// presenter.
		activity.presenter.updateSubmitButton();
	}

	public void afterTextChanged(Editable s) {
	}
}
