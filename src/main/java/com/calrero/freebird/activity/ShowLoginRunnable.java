/*
 * Makes user_login in the register activity's root view visible again;
 * RegisterSoftKeyboardListener posts it 100 ms after the soft keyboard hides.
 */
package com.calrero.freebird.activity;

import android.view.View;

import com.calrero.freebird.R;

class ShowLoginRunnable implements Runnable {
    final RegisterSoftKeyboardListener parent;

    ShowLoginRunnable(RegisterSoftKeyboardListener parent) {
        this.parent = parent;
    }

    public void run() {
        parent.activity.view.findViewById(R.id.user_login).setVisibility(
                View.VISIBLE);
    }
}
