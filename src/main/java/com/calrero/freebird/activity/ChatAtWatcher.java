/*
 * Watches the chat input so that a single @ typed in a group chat starts the member picker, whose
 * answer comes back to the chat screen under request code 5.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * An @ typed in a group chat opens the group's members to pick the one to mention; the chat puts
 * the picked name after the @.
 */
class ChatAtWatcher implements TextWatcher {

    final ChatActivity activity;

    ChatAtWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count == 1 means exactly one character was just inserted at start, so pasting text that
        // holds an @, or deleting one, never opens the picker; only chatType 2 triggers it.
        if (activity.chatType == 2 && count == 1 && s.charAt(start) == '@') {
            Intent intent = new Intent(activity, DeleteGroupPersonActivity.class);
            // type 1 picks the member to reply to, among the members of groupId
            intent.putExtra("type", 1);
            intent.putExtra("groupId", activity.userId);
            // Request code 5 lets the chat screen take the picked contact from "atContact".
            activity.startActivityForResult(intent, 5);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
