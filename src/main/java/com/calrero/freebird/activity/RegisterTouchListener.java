/*
 * Consumes every touch on the view it is attached to by returning true, so that view's own
 * onTouchEvent handling is never reached.
 */
package com.calrero.freebird.activity;

import android.view.MotionEvent;
import android.view.View;

class RegisterTouchListener implements View.OnTouchListener {
    final RegisterActivity activity;

    RegisterTouchListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
