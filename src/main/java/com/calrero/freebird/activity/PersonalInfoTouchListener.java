/*
 * Hides the soft keyboard when PersonalInfoActivity's view is touched, using the window token of
 * the view that holds focus.
 */
package com.calrero.freebird.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PersonalInfoTouchListener implements View.OnTouchListener {

    final PersonalInfoActivity activity;

    PersonalInfoTouchListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to use, so the touch is left unhandled by
        // returning false.
        if (focus == null) {
            return false;
        }
        // Returns hideSoftInputFromWindow's result, so the touch counts as handled only when the
        // keyboard request was handled.
        return ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
