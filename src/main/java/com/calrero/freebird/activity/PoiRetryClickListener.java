/*
 * Sends each click on its view to LocationPoiActivity.requestLocation, so a retry repeats the
 * location request.
 */
package com.calrero.freebird.activity;

import android.view.View;

/**
 * Click listener that requests the location.
 */
class PoiRetryClickListener implements View.OnClickListener {

    final LocationPoiActivity activity;

    PoiRetryClickListener(LocationPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestLocation();
    }
}
