package com.calrero.freebird.calendar.sdk;

/**
 * Position of a cell within a selected date range.
 */
public enum DateRangeState {
    /** Not in a range. */
    NONE,
    /** This date is the first date in the range. */
    FIRST,
    /** The date is in a range. */
    MIDDLE,
    RangeState,
    /** This date is the last date in the range. */
    LAST
}
