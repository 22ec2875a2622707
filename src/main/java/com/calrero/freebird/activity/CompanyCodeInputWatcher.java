/*
 * Watches the company-name field and passes each new text to the presenter's validateCompName as
 * it changes. The before-change and after-change callbacks do nothing.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CompanyCodeInputWatcher implements TextWatcher {

    final CompanyCodeActivity activity;

    CompanyCodeInputWatcher(CompanyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s holds the whole current text, not just the inserted part, so each keystroke validates
        // the full name.
        activity.presenter.validateCompName(s);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
