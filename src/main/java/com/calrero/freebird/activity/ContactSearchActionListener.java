/*
 * Handles the search key of the contact search field. A non-empty query shows the clear button and
 * runs the presenter's search; an empty one hides the button and restores the full person list.
 */
package com.calrero.freebird.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

class ContactSearchActionListener implements TextView.OnEditorActionListener {

    final ContactCommonActivity activity;
    final EditText editText;
    final ImageView clearButton;

    ContactSearchActionListener(ContactCommonActivity activity, EditText editText, ImageView clearButton) {
        this.activity = activity;
        this.editText = editText;
        this.clearButton = clearButton;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Accepts either the IME search action or a hardware Enter key. The event can be null when
        // the action comes from the IME, so it is null-checked before its key code is read.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Only length is tested, so an all-space query such as "  " counts as non-empty and is
            // searched as it is.
            if (editText.getText().toString().length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
                activity.presenter.searchContacts(editText.getText().toString());
            } else {
                clearButton.setVisibility(View.GONE);
                activity.presenter.restorePersonList();
            }
            // Returning true consumes the search or Enter action so no default editor handling
            // follows; any other action returns false.
            handled = true;
        }
        return handled;
    }
}
