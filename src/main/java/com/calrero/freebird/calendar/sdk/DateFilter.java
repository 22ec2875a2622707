package com.calrero.freebird.calendar.sdk;

import java.util.Date;

/**
 * Optional hook. When a date is disabled, its clicks are dropped with no listener callback.
 */
public interface DateFilter {
    /**
     * Whether the given date should be disabled (not clickable)
     */
    public boolean isDisabled(Date date);
}
