/*
 * Opens the leave record page in the shared web view screen when the link is tapped.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

import com.calrero.freebird.util.UrlConfig;

class LeaveWebLinkClickListener implements View.OnClickListener {
  final LeaveRequestActivity activity;

  LeaveWebLinkClickListener(LeaveRequestActivity parent) {
    activity = parent;
  }

  @Override
  public void onClick(View v) {

    Intent intent = new Intent(activity, CommonWebViewActivity.class);
    // The address goes under the "webUrl" key, so the web view screen must read that same key.
    intent.putExtra("webUrl", UrlConfig.leaveRecordUrl);
    activity.startActivity(activity, intent);
  }

}
