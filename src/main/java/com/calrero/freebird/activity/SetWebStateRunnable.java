package com.calrero.freebird.activity;

/**
 * Applies the page state on whichever thread runs it; the back URL is stored, then the action bar is
 * rebuilt with the title.
 */
class SetWebStateRunnable implements Runnable {

    final CommonWebViewActivity activity;
    final String backUrl;
    final boolean flag;
    final String title;

    SetWebStateRunnable(CommonWebViewActivity activity, String backUrl, boolean flag, String title) {
        this.activity = activity;
        this.backUrl = backUrl;
        this.flag = flag;
        this.title = title;
    }

    @Override
    public void run() {
        activity.pendingUrl = backUrl;
        // finishOnBack takes the flag as given, with no check.
        activity.finishOnBack = flag;
        activity.setupActionBar(title);

    }
}
