/*
 * Stand-in for the EaseMob chat SDK's com.easemob.chat.VoiceMessageBody: a recording, kept as a local file,
 * and its length in seconds.
 */
package com.easemob.chat;

import android.os.Parcel;

public class VoiceMessageBody extends MessageBody {

    private final String localUrl;
    private final int length;

    VoiceMessageBody(String localUrl, int length) {
        this.localUrl = localUrl;
        this.length = length;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public int getLength() {
        return length;
    }

    @Override
    void writeTo(Parcel out) {
        out.writeString(localUrl);
        out.writeInt(length);
    }
}
