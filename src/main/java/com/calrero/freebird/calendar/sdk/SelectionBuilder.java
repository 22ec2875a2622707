/*
 * Fluent helper that sets the selection mode and preselected dates on a CalendarPickerView. Each
 * call changes the view's state, has the view refresh, and returns the builder for chaining.
 */
package com.calrero.freebird.calendar.sdk;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

public class SelectionBuilder {
    final CalendarPickerView view;
    
    public SelectionBuilder(CalendarPickerView view) {
        this.view = view;
    }
    
    public SelectionBuilder setMode(SelectionMode mode) {
        view.selectionMode = mode;
        view.refresh();
        return this;
    }

    public SelectionBuilder selectDate(Date date) {
        return selectDates(Arrays.asList(date));
    }

    /**
     * The count is checked against the mode in effect now, so setMode must come first. A null
     * collection adds nothing but still updates and refreshes.
     */
    public SelectionBuilder selectDates(Collection<Date> selectedDates) {
        // Example: in SINGLE mode two dates throw, in RANGE mode three throw but two pass, and
        // MULTIPLE has no limit here.
        if (view.selectionMode == SelectionMode.SINGLE && selectedDates != null
                && selectedDates.size() > 1) {
            throw new IllegalArgumentException(
                    "SINGLE mode can't be used with multiple selectedDates");
        }
        if (view.selectionMode == SelectionMode.RANGE && selectedDates != null
                && selectedDates.size() > 2) {
            throw new IllegalArgumentException(
                    "RANGE mode only allows two selectedDates.  You tried to pass "
                            + selectedDates.size());
        }
        // Dates go to the view one at a time through addDate, in the collection's iteration order.
        if (selectedDates != null) {
            for (Date d : selectedDates) {
                view.addDate(d);
            }
        }
        // updateSelection runs once, after all dates are added, and refresh then redraws.
        view.updateSelection();
        view.refresh();
        return this;
    }
}
