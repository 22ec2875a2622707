/*
 * Forwards every text change to SubmitActivity.updateSubmitButton, so the submit button state is
 * recomputed on each keystroke; the before and after hooks are empty.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SubmitContentWatcher implements TextWatcher {
    final SubmitActivity activity;

    SubmitContentWatcher(SubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        activity.updateSubmitButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
