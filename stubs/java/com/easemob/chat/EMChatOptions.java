/*
 * Stand-in for the EaseMob chat SDK's com.easemob.chat.EMChatOptions: the chat settings the app sets.
 */
package com.easemob.chat;

/**
 * These setters only store values; the SDK applies them to chat.
 */
public class EMChatOptions {

    boolean acceptInvitationAlways = true;
    boolean useRoster = true;
    boolean requireAck = true;
    boolean requireDeliveryAck = true;
    int numberOfMessagesLoaded = 20;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setUseRoster(boolean value) {
        useRoster = value;
    }

    public void setRequireAck(boolean value) {
        requireAck = value;
    }

    public void setRequireDeliveryAck(boolean value) {
        requireDeliveryAck = value;
    }

    public void setNumberOfMessagesLoaded(int value) {
        numberOfMessagesLoaded = value;
    }
}
