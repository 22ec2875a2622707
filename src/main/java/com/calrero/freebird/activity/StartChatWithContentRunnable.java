/*
 * Opens ChatActivity like StartChatRunnable, but also passes a content string and sets the "athe"
 * extra to true. A blank user id makes it return without starting anything.
 */
package com.calrero.freebird.activity;

import android.content.Intent;

import com.calrero.swift.util.StringUtil;

class StartChatWithContentRunnable implements Runnable {

    final CommonWebViewActivity activity;
    final String userId;
    final String title;
    final String photo;
    final String content;

    StartChatWithContentRunnable(CommonWebViewActivity activity, String userId,String title,String photo,String content) {
        this.activity = activity;
        this.userId = userId;
        this.title = title;
        this.photo = photo;
        this.content = content;
    }

    @Override
    public void run() {
        if(StringUtil.isBlank(userId)){
            return;
        }
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("userId", userId);
        // If an existing ChatActivity is reused under these flags, it gets the content and "athe"
        // extras through onNewIntent rather than a fresh onCreate.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("title", title);
        intent.putExtra("photo", photo);
        intent.putExtra("content", content);
        // "athe" is set only on this path, so its presence separates this start from
        // StartChatRunnable's.
        intent.putExtra("athe", true);
        activity.startActivity(activity, intent);
    }
}
