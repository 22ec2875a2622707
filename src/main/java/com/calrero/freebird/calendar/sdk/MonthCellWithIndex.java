package com.calrero.freebird.calendar.sdk;

/**
 * A holder class to hold a MonthCellDescriptor and an index.
 */
class MonthCellWithIndex {
    public MonthCellDescriptor cell;
    public int index;
    
    /**
     * Plain pair; neither field is checked or copied.
     */
    public MonthCellWithIndex(MonthCellDescriptor cell, int index) {
        this.cell = cell;
        this.index = index;
    }
}
