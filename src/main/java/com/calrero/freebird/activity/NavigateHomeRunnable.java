/*
 * Starts TabHomeFragmentActivity from a SubmitActivity when run; unlike
 * NavigateHomeAfterDelayRunnable it does not call finish() on the submit screen.
 */
package com.calrero.freebird.activity;

import android.content.Intent;

class NavigateHomeRunnable implements Runnable {
    final SubmitActivity activity;

    NavigateHomeRunnable(SubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(activity, new Intent(activity, TabHomeFragmentActivity.class));
    }
}
