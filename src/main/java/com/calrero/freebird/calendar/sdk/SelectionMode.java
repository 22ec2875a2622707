package com.calrero.freebird.calendar.sdk;

/**
 * How dates are selected in the {@link CalendarPickerView}.
 */
public enum SelectionMode {
    /**
     * Only one date will be selectable.
     */
    SINGLE,
    /**
     * Multiple dates will be selectable.
     */
    MULTIPLE,
    /**
     * Allows you to select a date range.
     */
    RANGE
}
