/*
 * Runs on each password edit. It shows or hides the clear-password button, and enables the login
 * button only when the password is longer than five characters and the phone entry is exactly
 * eleven.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * TextWatcher for password input field.
 */
class LoginPasswordWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginPasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.passwordInput.length() > 0) {
            activity.cleanPwdButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's layout space, so the field does not shift as the button
            // toggles.
            activity.cleanPwdButton.setVisibility(View.INVISIBLE);
        }

        if (activity.passwordInput.getText().length() == 0 || activity.phoneInput.getText().length() == 0) {
            activity.updateLoginButton(false);
        } else if (activity.passwordInput.getText().length() > 5 && activity.phoneInput.getText().length() == 11) {
            activity.updateLoginButton(true);
        } else {
            activity.updateLoginButton(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
