/*
 * Opens ChatActivity for a user id with the given title and photo. When the id is blank, it
 * returns without starting anything.
 */
package com.calrero.freebird.activity;

import android.content.Intent;

import com.calrero.swift.util.StringUtil;

class StartChatRunnable implements Runnable {

    final CommonWebViewActivity activity;
    final String userId;
    final String title;
    final String photo;

    StartChatRunnable(CommonWebViewActivity activity, String userId, String title, String photo) {
        this.activity = activity;
        this.userId = userId;
        this.title = title;
        this.photo = photo;
    }

    @Override
    public void run() {
        // isBlank is the only guard; title and photo are passed on even when null.
        if(StringUtil.isBlank(userId)){
            return;
        }
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("userId", userId);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing ChatActivity in the task: the
        // intent goes to its onNewIntent instead of stacking a second chat.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("title", title);
        intent.putExtra("photo", photo);
        activity.startActivity(activity, intent);
    }
}
