/*
 * Stand-in for the EaseMob chat SDK's com.easemob.chat.EMMessage: one chat message (kind, chat type,
 * sender, receiver, body, extra attributes, direction and state). It is Parcelable, so it can be put in an
 * Intent.
 */
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class EMMessage implements Parcelable {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    public Direct direct = Direct.SEND;
    public Status status = Status.CREATE;
    public boolean isAcked;

    private final Type type;
    private ChatType chatType = ChatType.Chat;
    private String from;
    private String to;
    private String msgId;
    private long msgTime;
    private MessageBody body;
    private Map<String, Object> attributes = new HashMap<String, Object>();
    boolean unread;
    boolean listened;

    EMMessage(Type type) {
        this.type = type;
        msgTime = System.currentTimeMillis();
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type);
    }

    public static EMMessage createTxtSendMessage(String text, String to) {
        return create(Type.TXT, new TextMessageBody(text), to);
    }

    /**
     * sendOriginalImage is ignored here; in the SDK it chooses between sending the full image and
     * a compressed one.
     */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String to) {
        return create(Type.IMAGE, new ImageMessageBody(filePath), to);
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        return create(Type.VOICE, new VoiceMessageBody(filePath, timeLength), to);
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address,
            String to) {
        return create(Type.LOCATION, new LocationMessageBody(address, latitude, longitude), to);
    }

    private static EMMessage create(Type type, MessageBody body, String to) {
        EMMessage message = new EMMessage(type);
        message.body = body;
        message.to = to;
        return message;
    }

    /** The copy that lands in the receiver's conversation. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(type);
        copy.direct = Direct.RECEIVE;
        copy.status = Status.SUCCESS;
        copy.chatType = chatType;
        copy.from = from;
        copy.to = to;
        copy.msgId = msgId;
        copy.msgTime = msgTime;
        copy.body = body;
        copy.attributes = new HashMap<String, Object>(attributes);
        copy.unread = true;
        return copy;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public MessageBody getBody() {
        return body;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setReceipt(String receipt) {
        this.to = receipt;
    }

    public String getMsgId() {
        return msgId;
    }

    void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    /**
     * Only String and boolean attributes can be set here; the SDK also takes other types, such as
     * int.
     */
    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public boolean isListened() {
        return listened;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(type.name());
        out.writeString(chatType.name());
        out.writeString(direct.name());
        out.writeString(status.name());
        out.writeInt(isAcked ? 1 : 0);
        out.writeInt(unread ? 1 : 0);
        out.writeInt(listened ? 1 : 0);
        out.writeString(from);
        out.writeString(to);
        out.writeString(msgId);
        out.writeLong(msgTime);
        out.writeInt(attributes.size());
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            out.writeString(entry.getKey());
            out.writeValue(entry.getValue());
        }
        out.writeInt(body != null ? 1 : 0);
        if (body != null) {
            body.writeTo(out);
        }
    }

    public static final Parcelable.Creator<EMMessage> CREATOR = new Parcelable.Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            EMMessage message = new EMMessage(Type.valueOf(in.readString()));
            message.chatType = ChatType.valueOf(in.readString());
            message.direct = Direct.valueOf(in.readString());
            message.status = Status.valueOf(in.readString());
            message.isAcked = in.readInt() == 1;
            message.unread = in.readInt() == 1;
            message.listened = in.readInt() == 1;
            message.from = in.readString();
            message.to = in.readString();
            message.msgId = in.readString();
            message.msgTime = in.readLong();
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                message.attributes.put(in.readString(), in.readValue(EMMessage.class.getClassLoader()));
            }
            if (in.readInt() == 1) {
                message.body = MessageBody.readFrom(message.type, in);
            }
            return message;
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
