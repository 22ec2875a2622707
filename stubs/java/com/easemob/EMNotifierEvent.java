/*
 * Stand-in for the EaseMob chat SDK's com.easemob.EMNotifierEvent: what happened, and its data (a message,
 * or a list of messages for offline ones).
 */
package com.easemob;

public class EMNotifierEvent {

    public enum Event {
        EventNewMessage, EventNewCMDMessage, EventOfflineMessage, EventDeliveryAck, EventReadAck,
        EventConversationListChanged
    }

    private final Event event;
    private final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
