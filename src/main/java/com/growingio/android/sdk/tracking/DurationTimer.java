/*
 * Accumulates foreground time into totalDuration. start stamps the current time, and each stop
 * adds the time elapsed since the last start, so stop must follow a start. MessageProcessor calls
 * these on resume and pause.
 */
package com.growingio.android.sdk.tracking;

/**
 * <p>
 * {@code DurationTimer} 耗时统计类.
 * </p>
 *
 */
class DurationTimer {
    static final DurationTimer instance = new DurationTimer();

    private volatile long pausedTime = 0L;
    private volatile long totalDuration = 0L;
    private volatile int counter;
    private volatile long lastTimestamp = 0L;
    private volatile long sum = 0L;
    private volatile long maxValue = 0L;
    private long startTime = -1L;

    static DurationTimer getInstance() {
        return instance;
    }

    void start() {
        startTime = System.currentTimeMillis();
    }

    void stop() {
        long currentTime = System.currentTimeMillis();
        totalDuration += (currentTime - startTime);
    }

}
