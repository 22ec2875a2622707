/*
 * Watches the password field. It shows the clear icon while text is present, toasts a warning
 * whenever the text contains a space, and re-applies the same three-field register-button rule as
 * RegisterButtonStateWatcher.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.calrero.freebird.R;
import com.calrero.swift.util.ToastUtil;

class RegisterPasswordTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterPasswordTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.passwordEdit.length() > 0) {
            activity.passwordClearIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout while it is hidden.
            activity.passwordClearIcon.setVisibility(View.INVISIBLE);
        }

        // The toast fires on every change while any space remains, not only when one is typed, and
        // the space itself is not removed.
        if (activity.passwordEdit.getText().toString().contains(" ")) {
            ToastUtil.show(activity, R.string.no_space);
        }

        // Same rule as the other register watchers: phone exactly 11, password longer than 5,
        // validateEdit non-empty.
        if (activity.phoneEdit.getText().length() == 11 && activity.passwordEdit.getText().length() > 5 && activity.validateEdit.getText().length() > 0) {
            activity.setRegisterEnabled(true);
        } else {
            activity.setRegisterEnabled(false);
        }

    }

    public void afterTextChanged(Editable s) {
    }
}
