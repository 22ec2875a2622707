/*
 * Stand-in for the EaseMob chat SDK's com.easemob.chat.MessageBody: the content of a message. Each kind
 * writes itself into a Parcel so that a message can travel in an Intent.
 */
package com.easemob.chat;

import android.os.Parcel;

public abstract class MessageBody {

    abstract void writeTo(Parcel out);

    static MessageBody readFrom(EMMessage.Type type, Parcel in) {
        switch (type) {
        case TXT:
            return new TextMessageBody(in.readString());
        case IMAGE:
            return new ImageMessageBody(in.readString());
        case VOICE:
            return new VoiceMessageBody(in.readString(), in.readInt());
        case LOCATION:
            return new LocationMessageBody(in.readString(), in.readDouble(), in.readDouble());
        default:
            return new CmdMessageBody(in.readString());
        }
    }
}
