/*
 * Hides the user_login view inside the register activity's root view; RegisterSoftKeyboardListener
 * posts it 100 ms after the soft keyboard appears.
 */
package com.calrero.freebird.activity;

import android.view.View;

import com.calrero.freebird.R;

class HideLoginRunnable implements Runnable {
    final RegisterSoftKeyboardListener parent;

    HideLoginRunnable(RegisterSoftKeyboardListener parent) {
        this.parent = parent;
    }

    public void run() {
        parent.activity.view.findViewById(R.id.user_login)
                .setVisibility(View.GONE);
    }
}
