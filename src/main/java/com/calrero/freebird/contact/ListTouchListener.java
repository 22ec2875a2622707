/*
 * Touch listener that hides the soft keyboard on any touch of the list and returns false, so the
 * event is not consumed.
 */
package com.calrero.freebird.contact;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {
    final ConversationListFragment fragment;

    ListTouchListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.hideKeyboard();
        return false;
    }
}
