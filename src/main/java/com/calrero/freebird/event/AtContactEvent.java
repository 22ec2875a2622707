/*
 * Immutable event carrying one string value, set at construction.
 */
package com.calrero.freebird.event;

public class AtContactEvent {
    private final String value;

    public AtContactEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
