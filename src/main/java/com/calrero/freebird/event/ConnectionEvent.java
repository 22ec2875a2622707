package com.calrero.freebird.event;

/**
 * Carries one boolean show flag, immutable after construction.
 */
public class ConnectionEvent {
    private final boolean show;

    public ConnectionEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
