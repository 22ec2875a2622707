/*
 * Close button handler for the leave request screen: it hides the soft keyboard, then finishes the
 * activity.
 */
package com.calrero.freebird.activity;

import android.view.View;

import com.calrero.freebird.util.AppUtil;

class LeaveCloseClickListener implements View.OnClickListener {
  final LeaveRequestActivity activity;

  LeaveCloseClickListener(LeaveRequestActivity parent) {
    activity = parent;
  }

  @Override
  public void onClick(View v) {

    AppUtil.hideKeyboard(activity);
    activity.finish();
  }

}
