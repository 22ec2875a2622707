/*
 * Runs on each phone edit. It shows or hides the clear-phone button and re-checks the login button
 * with the same rule as the password watcher: phone length exactly 11 and password longer than 5.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * TextWatcher for phone input field.
 */
class LoginPhoneWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginPhoneWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.phoneInput.length() > 0) {
            activity.cleanPhoneButton.setVisibility(View.VISIBLE);
        } else {
            activity.cleanPhoneButton.setVisibility(View.INVISIBLE);
        }

        if (activity.passwordInput.getText().length() == 0 || activity.phoneInput.getText().length() == 0) {
            activity.updateLoginButton(false);
        } else if (activity.phoneInput.getText().length() == 11 && activity.passwordInput.getText().length() > 5) {
            activity.updateLoginButton(true);
        } else {
            activity.updateLoginButton(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
