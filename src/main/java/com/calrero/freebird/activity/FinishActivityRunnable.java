/*
 * Wraps the activity's finishActivity call in a Runnable so code that takes Runnables, such as
 * runOnUiThread, can run it.
 */
package com.calrero.freebird.activity;

class FinishActivityRunnable implements Runnable {

    final CommonWebViewActivity activity;

    FinishActivityRunnable(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishActivity(activity);
    }
}
