package com.calrero.freebird.activity;

import android.view.View;

/**
 * Click listener that starts a POI search when the search input is not blank.
 */
class ChatSendClickListener implements View.OnClickListener {

    final LocationChatActivity activity;

    ChatSendClickListener(LocationChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String keyword = activity.searchInput.getText().toString().trim();
        // A trimmed keyword of length zero, such as all spaces, starts no search.
        if (keyword.length() > 0) {
            activity.searchPoi();
        }
    }
}
