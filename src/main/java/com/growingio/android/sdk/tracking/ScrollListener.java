package com.growingio.android.sdk.tracking;

import android.view.ViewTreeObserver;

/**
 * 用户滚动时延迟200ms触发imp计算，连续滚动时只在滚动停止后触发一次
 */
class ScrollListener implements ViewTreeObserver.OnScrollChangedListener
{
    final HookedViewGroup host;

    ScrollListener(HookedViewGroup host) {
        this.host = host;
    }

    @Override
    public void onScrollChanged() {
        // Shares the runnable with layout changes, so at most one calculation is pending for both.
        host.removeCallbacks(host.impressionTask);
        // Send the event 200ms after the scroll event
        // Debounce multiple scroll events occurring in quick succession
        host.postDelayed(host.impressionTask, 200);
    }
}
