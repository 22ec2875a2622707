/*
 * On click, clears the activity's locateOnStart flag, then stops location updates on its map view
 * through MapUtils.
 */
package com.calrero.freebird.activity;

import android.view.View;

import com.calrero.freebird.util.MapUtils;

/**
 * Stop location updates listener.
 */
class ChatLocateStopListener implements View.OnClickListener {

    final LocationChatActivity activity;

    ChatLocateStopListener(LocationChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.locateOnStart= false;
        MapUtils.stopLocationUpdates(activity.mapView);
    }
}
