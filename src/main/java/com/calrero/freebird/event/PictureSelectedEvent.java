/*
 * Immutable event with one openPicker flag, fixed at construction and read through isOpenPicker.
 */
package com.calrero.freebird.event;

public class PictureSelectedEvent {
    private final boolean openPicker;

    public PictureSelectedEvent(boolean openPicker) {
        this.openPicker = openPicker;
    }

    public boolean isOpenPicker() {
        return openPicker;
    }
}
