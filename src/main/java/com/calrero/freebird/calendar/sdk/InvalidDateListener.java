package com.calrero.freebird.calendar.sdk;

import java.util.Date;

/**
 *  Notified when the user clicks a date that is out of range or not selectable.
 */
public interface InvalidDateListener {
    /**
     * Not called for dates rejected by a DateFilter; those clicks are dropped.
     */
    void onInvalidDateSelected(Date date);
}
