/*
 * Touch listener that hides the keyboard and shows the search hint again when the search box is
 * empty. It returns false, so the event is not consumed.
 */
package com.calrero.freebird.contact;

import android.view.MotionEvent;
import android.view.View;

class SearchBoxTouchListener implements View.OnTouchListener {
    final ConversationListFragment fragment;

    SearchBoxTouchListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.hideKeyboard();
        if (fragment.searchEdit.getEditableText().length() == 0) {
            fragment.searchHint.setVisibility(View.VISIBLE);
        }
        return false;
    }
}
