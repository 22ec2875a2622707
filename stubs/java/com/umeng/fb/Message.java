/*
 * Stand-in for the Umeng feedback SDK's com.umeng.fb.Message (served by no registry): one message of a
 * feedback conversation, from the user or a reply from the developer.
 */
package com.umeng.fb;

public class Message {

    public enum SendState {
        Sending, Fail, Resending, Sent
    }

    public enum Type {
        UserReply, DevReply
    }

    public SendState status = SendState.Sent;
    public Type type = Type.UserReply;
    public long timestamp;
    private final String content;

    public Message(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
