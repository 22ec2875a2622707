/*
 * Runnable that calls WQActivity.exportRecord each time it runs, the same body as WQRefreshTask.
 */
package com.calrero.freebird.activity;

class WQRetryTask implements Runnable {

    final WQActivity activity;

    WQRetryTask(WQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exportRecord();
    }
}
