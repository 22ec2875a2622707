/*
 * On click, clears the activity's locateOnStart flag, then starts location updates on its map view
 * through MapUtils.
 */
package com.calrero.freebird.activity;

import android.view.View;

import com.calrero.freebird.util.MapUtils;

/**
 * Start location updates listener.
 */
class ChatLocateStartListener implements View.OnClickListener {

    final LocationChatActivity activity;

    ChatLocateStartListener(LocationChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.locateOnStart= false;
        MapUtils.startLocationUpdates(activity.mapView);
    }
}
