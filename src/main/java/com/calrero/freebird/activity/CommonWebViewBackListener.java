/*
 * Back handler for the web view screen. When goBackToMain is set, it opens TabHomeFragmentActivity
 * and then finishes; otherwise it only finishes. Both paths go through the activity's own
 * startActivity and finishActivity helpers.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

class CommonWebViewBackListener implements View.OnClickListener {

    final CommonWebViewActivity activity;

    CommonWebViewBackListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.goBackToMain) {
            Intent activityIntent = new Intent(activity, TabHomeFragmentActivity.class);
            activity.startActivity(activity, activityIntent);
            activity.finishActivity(activity);
        } else {
            activity.finishActivity(activity);
        }
    }
}
