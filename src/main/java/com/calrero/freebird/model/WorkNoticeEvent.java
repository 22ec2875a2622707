package com.calrero.freebird.model;

/**
 * Event carrying one boolean, immutable once constructed.
 */
public class WorkNoticeEvent {
    private final boolean set;

    public WorkNoticeEvent(boolean set) {
        this.set = set;
    }

    public boolean isSet() {
        return set;
    }
}
