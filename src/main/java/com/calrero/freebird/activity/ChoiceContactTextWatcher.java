/*
 * Brings back the unfiltered contact list whenever the picker's search field becomes empty, by
 * running the presenter's search with an empty query.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search field watcher of the contact picker. The search itself runs on the keyboard's search
 * action; once the field is emptied the full contact list comes back.
 */
class ChoiceContactTextWatcher implements TextWatcher {

    final ChoiceContactActivity activity;

    ChoiceContactTextWatcher(ChoiceContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the empty state acts; typing or editing non-empty text keeps the current results
        // until the search action runs.
        if (s.length() == 0) {
            activity.presenter.search("");
        }
    }
}
