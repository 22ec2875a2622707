/*
 * Returns true for every touch event. This consumes the event, so the attached view's own
 * onTouchEvent handling does not run.
 */
package com.calrero.freebird.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that consumes all touch events.
 */
class LoginTouchListener implements View.OnTouchListener {

    final LoginActivity activity;

    LoginTouchListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
