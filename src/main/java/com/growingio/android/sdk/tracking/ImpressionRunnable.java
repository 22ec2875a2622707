/*
 * Runs one impression and click pass for the host's current ActionCalculator; the layout and
 * scroll listeners post it after a 200 ms delay.
 */
package com.growingio.android.sdk.tracking;

class ImpressionRunnable implements Runnable
{
    final HookedViewGroup host;

    ImpressionRunnable(HookedViewGroup host) {
        this.host = host;
    }

    @Override
    public void run()
    {
        host.getMessageProcessor().sendImpressions(host.actionCalculator);
    }
}
