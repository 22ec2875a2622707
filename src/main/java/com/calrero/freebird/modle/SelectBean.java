/*
 * Serializable choice with a shown title, a value and a selection flag; only the flag can change
 * after construction.
 */
package com.calrero.freebird.modle;

import java.io.Serializable;

/**
 * One choice of a selection list: the shown title, its value and whether it is selected.
 */
public class SelectBean implements Serializable {
    private String title;
    private String value;
    private boolean select;

    /**
     * This two-argument form leaves select at its default of false.
     */
    public SelectBean(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public SelectBean(String title, String value, boolean select) {
        this.title = title;
        this.value = value;
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
