/*
 * Holds the display state of one day cell in a month grid: its date, its number, and whether it is
 * in the shown month, selectable, today or highlighted. Only selected and rangeState have setters;
 * the other values are set once by the constructor.
 */
package com.calrero.freebird.calendar.sdk;

import java.util.Date;

class MonthCellDescriptor {
    private final Date date;
    private final boolean currentMonth;
    private final boolean selectable;
    private boolean highlighted;
    private boolean selected;
    private final boolean today;
    private final int value;
    /**
     * Which part of a selected range the cell falls in; NONE outside any range.
     */
    private DateRangeState rangeState;

    /**
     * Parameter order differs from field order: highlighted comes after today and before value, so
     * callers must follow this signature, not the field list.
     */
    MonthCellDescriptor(Date date, boolean currentMonth, boolean selectable, boolean selected,
            boolean today, boolean highlighted, int value, DateRangeState rangeState) {
        this.date = date;
        this.currentMonth = currentMonth;
        this.selectable = selectable;
        this.highlighted = highlighted;
        this.selected = selected;
        this.today = today;
        this.value = value;
        this.rangeState = rangeState;
    }

    public Date getDate() {
        return date;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * One of only two setters, so selection and range state are the only values that can change
     * after construction.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    boolean isHighlighted() {
        return highlighted;
    }

    public boolean isToday() {
        return today;
    }

    public DateRangeState getRangeState() {
        return rangeState;
    }

    public void setRangeState(DateRangeState rangeState) {
        this.rangeState = rangeState;
    }

    public int getValue() {
        return value;
    }

    /**
     * Prints every field, including rangeState, for logging.
     */
    @Override
    public String toString() {
        return "MonthCellDescriptor{" +
                "date=" + date +
                ", value=" + value +
                ", isCurrentMonth=" + currentMonth +
                ", isSelected=" + selected +
                ", isToday=" + today +
                ", isSelectable=" + selectable +
                ", isHighlighted=" + highlighted +
                ", rangeState=" + rangeState +
                '}';
    }
}
