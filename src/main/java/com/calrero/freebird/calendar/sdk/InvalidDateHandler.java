/*
 * Answers a click on an invalid date by formatting the calendar's minimum and maximum dates with
 * the view's date format and filling both into the invalid_date string resource.
 */
package com.calrero.freebird.calendar.sdk;

import com.calrero.freebird.R;

import java.util.Date;

class InvalidDateHandler implements InvalidDateListener {
    final CalendarPickerView view;
    
    InvalidDateHandler(CalendarPickerView view) {
        this.view = view;
    }

    @Override
    public void onInvalidDateSelected(Date date) {
        String errMessage = view.getResources().getString(R.string.invalid_date,
                view.dateFormat.format(view.minCal.getTime()),
                view.dateFormat.format(view.maxCal.getTime()));
    }
}
