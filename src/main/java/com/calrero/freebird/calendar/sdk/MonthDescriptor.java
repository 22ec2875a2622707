/*
 * Describes one month page of the calendar: its month and year numbers, the date it starts on and
 * a display label. Only the label can change after construction, through the package-private
 * setter.
 */
package com.calrero.freebird.calendar.sdk;

import java.util.Date;

class MonthDescriptor {
    private final int month;
    private final int year;
    private final Date firstDate;
    /**
     * Not final, so setLabel can replace it after construction.
     */
    private String label;

    public MonthDescriptor(int month, int year, Date firstDate, String label) {
        this.month = month;
        this.year = year;
        this.firstDate = firstDate;
        this.label = label;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public Date getFirstDate() {
        return firstDate;
    }

    public String getLabel() {
        return label;
    }

    void setLabel(String label) {
        this.label = label;
    }

    /**
     * Prints label, month and year; firstDate is left out.
     */
    @Override
    public String toString() {
        return "MonthDescriptor{" +
                "label='" + label + '\'' +
                ", calendar_month=" + month +
                ", year=" + year +
                '}';
    }
}
