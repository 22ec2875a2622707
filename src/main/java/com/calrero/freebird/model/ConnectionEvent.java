package com.calrero.freebird.model;

/**
 * Carries one boolean active flag, immutable after construction.
 */
public class ConnectionEvent {
    private final boolean active;

    public ConnectionEvent(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
