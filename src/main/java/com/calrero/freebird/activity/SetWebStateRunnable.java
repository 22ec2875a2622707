package com.calrero.freebird.activity;

/**
 * Applies the page state on whichever thread runs it; the title is stored, then the action bar is
 * rebuilt.
 */
class SetWebStateRunnable implements Runnable {

    final CommonWebViewActivity activity;
    final String title;
    final boolean flag;
    final String url;

    SetWebStateRunnable(CommonWebViewActivity activity, String title, boolean flag, String url) {
        this.activity = activity;
        this.title = title;
        this.flag = flag;
        this.url = url;
    }

    @Override
    public void run() {
        activity.pendingUrl = title;
        // finishOnBack takes the flag as given, with no check.
        activity.finishOnBack = flag;
        activity.setupActionBar(url);

    }
}
