package com.calrero.freebird.model;

/**
 * Event with one boolean flag, fixed when created.
 */
public class PictureSelectedEvent {
    private final boolean enabled;

    public PictureSelectedEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
