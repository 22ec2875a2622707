package com.calrero.freebird.calendar.sdk;

/**
 * CellClickHandler implements this and decides whether a click selects, unselects or is rejected.
 */
public interface MonthCellListener {
    /**
     * Called when the user clicks on a cell.
     */
    void onCellClicked(MonthCellDescriptor cell);
}
