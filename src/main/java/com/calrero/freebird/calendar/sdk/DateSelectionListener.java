package com.calrero.freebird.calendar.sdk;

import java.util.Date;

/**
 * Event listener to receive which dates have been selected in the
 * {@link CalendarPickerView}.
 */
public interface DateSelectionListener {
    /**
     * Called whenever a new date has been added to the user's selection.
     */
    void onDateSelected(Date date);

    /**
     * Called whenever a date has been removed from the user's selection.
     */
    void onDateUnselected(Date date);
}
