/*
 * Watches the phone field. It toggles the field's clear icon and, unless activity.countingDown is
 * set, enables the code button only at exactly 11 characters and recomputes the register button
 * with the shared three-field rule.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class RegisterPhoneTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterPhoneTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.phoneEdit.length() > 0) {
            activity.phoneClearIcon.setVisibility(View.VISIBLE);
        } else {
            activity.phoneClearIcon.setVisibility(View.INVISIBLE);
        }

        // While countingDown is true, both buttons are left as they are, so editing the phone
        // cannot re-enable the code button during the countdown.
        if (!activity.countingDown) {

            if (activity.phoneEdit.getText().length() != 11) {
                activity.setCodeEnabled(false);
            } else {
                activity.setCodeEnabled(true);
            }
            if (activity.phoneEdit.getText().length() == 11 && activity.passwordEdit.getText().length() > 5 && activity.validateEdit.getText().length() > 0) {
                activity.setRegisterEnabled(true);
            } else {
                activity.setRegisterEnabled(false);
            }
        }

    }

    public void afterTextChanged(Editable s) {
    }
}
