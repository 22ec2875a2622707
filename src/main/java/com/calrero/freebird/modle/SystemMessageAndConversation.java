/*
 * Plain holder pairing a chat conversation with a system message, so one value can stand for
 * either kind of entry. Each constructor fills only the field it is given and leaves the other
 * null, so callers must check which one is present.
 */
package com.calrero.freebird.modle;

import com.easemob.chat.EMConversation;
import com.calrero.freebird.request.result.SystemNewResult;
import com.calrero.freebird.request.result.SystemNewResult.SystemNewMessage;

public class SystemMessageAndConversation {

    public EMConversation getConversation() {
        return conversation;
    }

    public void setConversation(EMConversation conversation) {
        this.conversation = conversation;
    }

    public SystemNewResult.SystemNewMessage getSystemNewMessage() {
        return mSystemNewMessage;
    }

    public void setSystemNewMessage(SystemNewResult.SystemNewMessage systemNewMessage) {
        mSystemNewMessage = systemNewMessage;
    }

    /**
     * Null when the object was built from a system message alone.
     */
    private EMConversation conversation;
    /**
     * Null when the object was built from a conversation alone.
     */
    private SystemNewResult.SystemNewMessage mSystemNewMessage;
    
    public SystemMessageAndConversation(EMConversation conversation,
            SystemNewMessage systemNewMessage) {
        this.conversation = conversation;
        mSystemNewMessage = systemNewMessage;
    }
    
    public SystemMessageAndConversation(EMConversation conversation) {
        this.conversation = conversation;
    }
    
    public SystemMessageAndConversation(SystemNewMessage systemNewMessage) {
        mSystemNewMessage = systemNewMessage;
    }
}
