/*
 * Stand-in for the Umeng feedback SDK's com.umeng.fb.util.ReplyUtil (served by no registry): a conversation
 * has a new reply when its last message is a developer reply newer than the last one read (kept in the
 * app's preferences).
 */
package com.umeng.fb.util;

import android.content.Context;

import com.umeng.fb.Conversation;
import com.umeng.fb.Message;

public class ReplyUtil {

    public static boolean hasNewReply(Context context, Conversation conversation) {
        Message last = conversation.lastMessage;
        long lastRead = context.getSharedPreferences("umeng_fb", Context.MODE_PRIVATE)
                .getLong("last_read_reply", 0);
        return last != null && last.type == Message.Type.DevReply && last.timestamp > lastRead;
    }
}
