/*
 * Starts ChoiceUploadPicturesActivity with the picture category, the web URL passed in as
 * "weburl", and the activity's own webUrl as "url".
 */
package com.calrero.freebird.activity;

import android.content.Intent;

class UploadPicturesRunnable implements Runnable {

    final CommonWebViewActivity activity;
    final int category ;
    final String webUrl;

    UploadPicturesRunnable(CommonWebViewActivity activity, int category, String webUrl) {
        this.activity = activity;
        this.category = category;
        this.webUrl = webUrl;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, ChoiceUploadPicturesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("category", category);
        intent.putExtra("weburl", webUrl);
        // activity.webUrl is read when the task runs, not when it is built, so this extra can
        // differ from the "weburl" value fixed in the constructor.
        intent.putExtra("url", activity.webUrl);
        activity.startActivity(activity, intent);
    }
}
