/*
 * Sends every click on its view to the owning LocationChatActivity's requestLocation, whichever
 * view was clicked.
 */
package com.calrero.freebird.activity;

import android.view.View;

/**
 * Click listener that requests the location.
 */
class ChatActionClickListener implements View.OnClickListener {

    final LocationChatActivity activity;

    ChatActionClickListener(LocationChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestLocation();
    }
}
