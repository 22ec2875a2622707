/*
 * Stand-in for the EaseMob chat SDK's com.easemob.chat.ImageMessageBody: a picture, kept as a local file.
 */
package com.easemob.chat;

import android.os.Parcel;

public class ImageMessageBody extends MessageBody {

    private final String localUrl;

    ImageMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    @Override
    void writeTo(Parcel out) {
        out.writeString(localUrl);
    }
}
