/*
 * Touch listener that hides the soft keyboard for whichever view in WorkInfoActivity currently has
 * focus.
 */
package com.calrero.freebird.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTouchListener implements View.OnTouchListener {

    final WorkInfoActivity activity;

    HideKeyboardTouchListener(WorkInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // Returns true, consuming the touch, only when a view had focus and the keyboard manager
        // reported hiding the keyboard. Otherwise the event passes on.
        return focus != null && imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
