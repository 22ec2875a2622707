/*
 * Stand-in for the EaseMob chat SDK's com.easemob.chat.TextMessageBody.
 */
package com.easemob.chat;

import android.os.Parcel;

public class TextMessageBody extends MessageBody {

    private final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    void writeTo(Parcel out) {
        out.writeString(message);
    }
}
