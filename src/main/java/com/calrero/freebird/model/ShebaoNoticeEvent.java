package com.calrero.freebird.model;

/**
 * Event with one on/off flag, fixed at construction.
 */
public class ShebaoNoticeEvent {
    private final boolean on;

    public ShebaoNoticeEvent(boolean on) {
        this.on = on;
    }

    public boolean isOn() {
        return on;
    }
}
