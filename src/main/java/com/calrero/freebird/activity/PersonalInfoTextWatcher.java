/*
 * Re-evaluates PersonalInfoActivity's next button on every text change by calling updateNextButton
 * from onTextChanged. The before and after hooks do nothing, so the button follows the text as
 * each edit is applied.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PersonalInfoTextWatcher implements TextWatcher {
    final PersonalInfoActivity activity;

    PersonalInfoTextWatcher(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateNextButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
