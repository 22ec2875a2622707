/*
 * Forwards to EventBus.getDefault, so registrations and posts here reach that bus.
 */
package com.calrero.swift.event;

/**
 * 与 EventBus 同一个总线
 */
public class EventDispatcher {

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
