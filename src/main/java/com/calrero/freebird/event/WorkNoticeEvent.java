/*
 * Immutable event with one show flag, fixed at construction.
 */
package com.calrero.freebird.event;

public class WorkNoticeEvent {
    private final boolean show;

    public WorkNoticeEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
