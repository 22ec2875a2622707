/*
 * Finishes the given activity after five minutes with no onActivity call, and the countdown starts
 * as soon as the timer is built. Each onActivity removes the pending task and posts it again on
 * the main looper. cancel removes it until the next onActivity.
 */
package com.calrero.swift.widget.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫码界面长时间没有扫到东西就关闭，省电。
 */
public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;

    public InactivityTimer(final Activity activity) {
        finishTask = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
        onActivity();
    }

    /** 有动静了，重新计时 */
    public void onActivity() {
        cancel();
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void cancel() {
        handler.removeCallbacks(finishTask);
    }
}
