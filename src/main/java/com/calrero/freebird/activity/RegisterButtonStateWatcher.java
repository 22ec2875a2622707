/*
 * Re-evaluates the register button on every text change. The button is enabled only when phoneEdit
 * has exactly 11 characters, passwordEdit has at least 6 (length > 5) and validateEdit is
 * non-empty.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterButtonStateWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterButtonStateWatcher(RegisterActivity activity) {
        this.activity = activity;
    }


    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // All three fields are read directly rather than s, so one instance can be attached to any
        // of them; for example, 11, 6 and 1 characters enable the button, while 11, 5 and 1 do
        // not.
        if (activity.phoneEdit.getText().length() == 11 && activity.passwordEdit.getText().length() > 5 && activity.validateEdit.getText().length() > 0) {
            activity.setRegisterEnabled(true);
        } else {
            activity.setRegisterEnabled(false);
        }
    }

    public void afterTextChanged(Editable s) {
    }

}
