/*
 * Holds one immutable int; values other than 1 or 2 are accepted without a check and left to the
 * handler.
 */
package com.calrero.freebird.event;

/**
 * Asks the profile screen to pick a new photo: type 1 takes one with the camera, type 2 picks one
 * from the gallery.
 */
public class PhotoPickEvent {
    private final int type;

    public PhotoPickEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
