/*
 * Calls SubmitActivity.updateSubmitButton on each text change, behaving like SubmitContentWatcher;
 * beforeTextChanged and afterTextChanged are left empty.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SubmitTextWatcher implements TextWatcher {
    final SubmitActivity activity;

    SubmitTextWatcher(SubmitActivity activity) {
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
