/*
 * Acts only when a map move has finished, using the activity's locateOnStart flag to tell user
 * moves from moves made by code. A user move resets state, reverse-geocodes the new centre and may
 * post message 1, while a move made by code only re-arms the flag.
 */
package com.calrero.freebird.activity;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;

/**
 * Map status listener of the place picker: when the user has moved the map, the places around the
 * new centre are looked up. A move made by picking a place from the list only sets the flag back.
 */
class PoiMapStatusListener implements BaiduMap.OnMapStatusChangeListener {

    final LocationPoiActivity activity;

    PoiMapStatusListener(LocationPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        if (activity.locateOnStart) {
            activity.resetState();
            // Built from the target's coordinates; the other MapStatus fields play no part.
            LatLng center = new LatLng(mapStatus.target.latitude, mapStatus.target.longitude);
            activity.reverseGeocode(center, true);
            // Message 1 goes out with no delay, and only when the loading view exists and is GONE.
            if (activity.loadingView != null && activity.loadingView.getVisibility() == View.GONE) {
                activity.handler.sendEmptyMessageDelayed(1, 0L);
            }
        } else {
            // One move made by code consumes the false flag, so the next finished move counts as
            // the user's again.
            activity.locateOnStart = true;
        }
    }
}
