/*
 * Stand-in for the Umeng feedback SDK's com.umeng.fb.Conversation (served by no registry): a feedback
 * thread, ordered newest first by its last message.
 */
package com.umeng.fb;

import java.util.ArrayList;
import java.util.List;

public class Conversation implements Comparable<Conversation> {

    public enum Status {
        Normal, PureFail, PureSending
    }

    public Status status = Status.Normal;
    public final List<Message> messages = new ArrayList<Message>();
    public Message firstMessage;
    public Message lastMessage;

    public Message getMessage(int index) {
        return messages.get(index);
    }

    @Override
    public int compareTo(Conversation other) {
        long mine = lastMessage == null ? 0 : lastMessage.timestamp;
        long theirs = other.lastMessage == null ? 0 : other.lastMessage.timestamp;
        return mine < theirs ? 1 : (mine == theirs ? 0 : -1);
    }
}
