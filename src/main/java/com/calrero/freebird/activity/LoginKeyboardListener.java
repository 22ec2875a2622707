package com.calrero.freebird.activity;

import com.calrero.freebird.widget.InputLayout;

/**
 * Soft keyboard listener.
 */
class LoginKeyboardListener implements InputLayout.OnSoftKeyboardListener {

    final LoginActivity activity;

    LoginKeyboardListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShown() {
        // Moves the form up by the logo height and fades the logo out while the keyboard is shown.
        int logoHeight = activity.logoView.getHeight();
        com.b.c.a_2.a(activity.subLayout)
                .a(0.0f).b(-logoHeight);
        com.b.c.a_2.a(activity.logoView).c(0.0f);
    }

    @Override
    public void onHidden() {
        // Puts the form back at offset 0 and makes the logo opaque again.
        com.b.c.a_2.a(activity.subLayout).a(0.0f).b(0.0f);
        com.b.c.a_2.a(activity.logoView).c(1.0f);
    }
}
