/*
 * Opens CommonWebViewActivity on click, passing UrlConfig.outingListUrl under the webUrl extra.
 * The launch goes through the activity's two-argument startActivity helper.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

import com.calrero.freebird.util.UrlConfig;

class SubmitWebViewClickListener implements View.OnClickListener {
    final SubmitActivity activity;

    SubmitWebViewClickListener(SubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra("webUrl", UrlConfig.outingListUrl);
        activity.startActivity(activity, intent);
    }
}
