/*
 * Runnable that calls WQActivity.exportRecord each time it runs; it holds no state besides the
 * activity.
 */
package com.calrero.freebird.activity;

class WQRefreshTask implements Runnable {

    final WQActivity activity;

    WQRefreshTask(WQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exportRecord();
    }
}
