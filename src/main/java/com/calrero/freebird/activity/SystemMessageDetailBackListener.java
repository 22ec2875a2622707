/*
 * Back button handler that finishes SystemMessageDetailActivity, returning to the screen that
 * opened it.
 */
package com.calrero.freebird.activity;

import android.view.View;

class SystemMessageDetailBackListener implements View.OnClickListener {

    final SystemMessageDetailActivity activity;

    SystemMessageDetailBackListener(SystemMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
