/*
 * Stores only the type, through PhotoPickEvent; a handler must check the runtime type to tell a
 * viewer choice from a plain pick.
 */
package com.calrero.freebird.event;

/**
 * The photo viewer's choice (1 retake, 2 reselect). It is a PhotoPickEvent, so the profile
 * screen's PhotoPickEvent handler receives it.
 */
public class PhotoActionEvent extends PhotoPickEvent {

    public PhotoActionEvent(int type) {
        super(type);
    }
}
