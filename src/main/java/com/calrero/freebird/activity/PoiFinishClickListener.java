/*
 * Closes the owning LocationPoiActivity on click without setting a result itself.
 */
package com.calrero.freebird.activity;

import android.view.View;

/**
 * Finish click listener.
 */
class PoiFinishClickListener implements View.OnClickListener {

    final LocationPoiActivity activity;

    PoiFinishClickListener(LocationPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
