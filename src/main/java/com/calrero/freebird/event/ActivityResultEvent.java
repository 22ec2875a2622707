/*
 * Immutable event pairing an activity result's request code with its returned Intent, so a
 * subscriber can tell which request the data answers.
 */
package com.calrero.freebird.event;

import android.content.Intent;

public class ActivityResultEvent {
    private final int requestCode;
    private final Intent data;

    public ActivityResultEvent(int requestCode, Intent data) {
        this.requestCode = requestCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Intent getData() {
        return data;
    }
}
