/*
 * Holds no fields of its own: the show flag is stored by ConnectionEvent, and handlers tell the
 * two apart by runtime type.
 */
package com.calrero.freebird.event;

/**
 * Posted when the unread state of system messages is known: true shows the message tab's dot,
 * false hides it. It is a ConnectionEvent, so the tab screen's ConnectionEvent handler receives it.
 */
public class NewSystemMessageEvent extends ConnectionEvent {

    public NewSystemMessageEvent(boolean show) {
        super(show);
    }
}
