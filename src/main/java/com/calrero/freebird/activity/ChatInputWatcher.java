/*
 * Reacts to edits of the chat search field. Non-blank text starts a POI search on the activity.
 * Blank text empties the shared result list, returns to panel 0 and hides the keyboard.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher for the search input field.
 */
class ChatInputWatcher implements TextWatcher {

    final LocationChatActivity activity;

    ChatInputWatcher(LocationChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Because the text is trimmed, input made only of spaces counts as empty and takes the
        // reset branch.
        String text = s.toString().trim();
        if (text.length() > 0) {
            activity.searchPoi();
        } else {
            // The static list may still be null before any search has run, so it is cleared only
            // when it exists.
            if (LocationChatActivity.locationBeans != null) {
                LocationChatActivity.locationBeans.clear();
            }
            activity.switchPanel(0);
            activity.hideKeyboard(LocationChatActivity.chatContext);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
