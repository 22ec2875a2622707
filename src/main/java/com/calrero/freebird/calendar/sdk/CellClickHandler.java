/*
 * Routes a click on a month cell to its owning calendar view. A date the view's filter disables is
 * ignored. A date outside the min/max range, or one the view won't select, goes to the
 * invalid-date listener. Any other date goes to selectCell, whose result picks the selected or
 * unselected callback.
 */
package com.calrero.freebird.calendar.sdk;

import java.util.Date;

class CellClickHandler implements MonthCellListener {
    final CalendarPickerView view;

    CellClickHandler(CalendarPickerView v) {
        view = v;
    }

    public void onCellClicked(MonthCellDescriptor cell) {
        Date clickedDate = cell.getDate();
        // A disabled date returns here, before the range check, so neither listener hears of it.
        if (view.dateFilter != null
                && view.dateFilter.isDisabled(clickedDate)) {
            return;
        }

        if (!CalendarPickerView.isInRange(clickedDate, view.minCal, view.maxCal) || !view
                .isDateSelectable(clickedDate)) {
            if (view.invalidDateListener != null) {
                view.invalidDateListener.onInvalidDateSelected(clickedDate);
            }
        } else {
            // The boolean from selectCell decides the callback: true reports a selection, false an
            // unselection.
            boolean wasSelected = view.selectCell(clickedDate, cell);
            if (view.dateListener != null) {
                if (wasSelected) {
                    view.dateListener.onDateSelected(clickedDate);
                } else {
                    view.dateListener.onDateUnselected(clickedDate);
                }
            }
        }
    }
}
