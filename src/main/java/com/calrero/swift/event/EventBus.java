/*
 * Provides one process-wide bus, created when the class loads. getDefault and getInstance return
 * the same object and hide the base class's static getDefault.
 */
package com.calrero.swift.event;

/**
 * 应用内事件总线：订阅者以 onEvent / onEventMainThread 方法接收事件，由 greenrobot EventBus 分发
 */
public class EventBus extends de.greenrobot.event.EventBus {

    private static final EventBus instance = new EventBus();

    public static EventBus getDefault() {
        return instance;
    }

    public static EventBus getInstance() {
        return instance;
    }
}
