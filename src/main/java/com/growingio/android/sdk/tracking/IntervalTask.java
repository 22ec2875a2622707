/*
 * A runnable that HookedViewGroup re-posts 1000 ms after a touch down while shouldRepeat is true.
 */
package com.growingio.android.sdk.tracking;

public interface IntervalTask
{
    boolean shouldRepeat();

    Runnable getTask();
}
