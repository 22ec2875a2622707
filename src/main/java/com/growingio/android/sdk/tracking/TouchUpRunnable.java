/*
 * Runs an impression and click pass for the host's current calculator; HookedViewGroup posts it
 * after each final touch up.
 */
package com.growingio.android.sdk.tracking;

class TouchUpRunnable implements Runnable
{
    final HookedViewGroup host;

    TouchUpRunnable(HookedViewGroup host) {
        this.host = host;
    }

    @Override
    public void run()
    {
        host.messageProcessor.sendImpressions(host.actionCalculator);
    }
}
