/*
 * Immutable event with one show flag, fixed at construction.
 */
package com.calrero.freebird.event;

public class ShebaoNoticeEvent {
    private final boolean show;

    public ShebaoNoticeEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
