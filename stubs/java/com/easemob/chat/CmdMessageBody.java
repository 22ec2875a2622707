/*
 * Stand-in for the EaseMob chat SDK's com.easemob.chat.CmdMessageBody: a command, never shown as a message.
 */
package com.easemob.chat;

import android.os.Parcel;

public class CmdMessageBody extends MessageBody {

    public String action;

    public CmdMessageBody(String action) {
        this.action = action;
    }

    @Override
    void writeTo(Parcel out) {
        out.writeString(action);
    }
}
