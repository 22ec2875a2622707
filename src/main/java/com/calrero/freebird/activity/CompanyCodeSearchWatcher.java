/*
 * Text watcher that runs the presenter's validateCompCode on every change to its field.
 * JoinCompanyClickListener calls the same check once when the screen switches to join mode.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CompanyCodeSearchWatcher implements TextWatcher {

    final CompanyCodeActivity activity;

    CompanyCodeSearchWatcher(CompanyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check runs inside onTextChanged, so it sees the full current text, including the
        // edit just made.
        activity.presenter.validateCompCode(s);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
