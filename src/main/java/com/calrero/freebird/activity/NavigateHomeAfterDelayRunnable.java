/*
 * Opens TabHomeFragmentActivity and then finishes the submit screen; SubmitSignCallback posts it
 * 3000 ms after a successful submission, so the dialog shown on success has time to be seen.
 */
package com.calrero.freebird.activity;

import android.content.Intent;

class NavigateHomeAfterDelayRunnable implements Runnable {
    final SubmitSignCallback parent;

    NavigateHomeAfterDelayRunnable(SubmitSignCallback parent) {
        this.parent = parent;
    }

    public void run() {
        parent.activity.startActivity(parent.activity, new Intent(parent.activity,
                TabHomeFragmentActivity.class));
        parent.activity.finish();
    }
}
