/*
 * On every global layout of the wrapper, cancels any pending impression pass and schedules a new
 * one 200 ms later, so a burst of layouts yields one pass.
 */
package com.growingio.android.sdk.tracking;

import android.view.ViewTreeObserver;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final HookedViewGroup host;

    GlobalLayoutListener(HookedViewGroup host) {
        this.host = host;
    }

    @Override
    public void onGlobalLayout() {
        host.removeCallbacks(host.impressionTask);
        host.postDelayed(host.impressionTask, 200);
    }
}
