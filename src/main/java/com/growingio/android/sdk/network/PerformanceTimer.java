/*
 * Measures the time from construction to each logElapsed call. When that time exceeds one
 * millisecond, it writes a message to logcat and to a Reporter created with the name performance.
 */
package com.growingio.android.sdk.network;

import android.content.Context;
import android.util.Log;

public class PerformanceTimer {
    private long startTime = System.nanoTime();
    private String operationName;
    private Reporter reporter;

    public PerformanceTimer(Context context, String operationName) {
        this.operationName = operationName;
        this.reporter = new Reporter(context, "performance");
    }

    public void logElapsed() {
        long endTime = System.nanoTime();
        // The start is never reset, so repeated calls report cumulative time; for example,
        // 2,500,000 ns prints "Use 2.500 ms to do [name] operation".
        long duration = endTime - this.startTime;
        // only operations longer than one millisecond are reported
        if (duration > 1000000L) {
            String message = String.format("Use %.3f ms to do [%s] operation", new Object[]{Float.valueOf((float)duration / 1000000.0F), this.operationName});
            Log.d("Performance", message);
            this.reporter.log(message);
        }

    }
}
