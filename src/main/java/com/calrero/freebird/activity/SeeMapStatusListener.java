/*
 * Each time a map movement ends, reverse geocodes the activity's stored latitude and longitude.
 * The exception is the first finish after locateOnStart has been cleared, which only sets the flag
 * back to true.
 */
package com.calrero.freebird.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;

/**
 * Map status change listener.
 */
class SeeMapStatusListener implements BaiduMap.OnMapStatusChangeListener {

    final LocationSeeActivity activity;

    SeeMapStatusListener(LocationSeeActivity activity) {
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
            LatLng center = new LatLng(activity.latitude, activity.longitude);
            activity.reverseGeocode(center, true);
        } else {
            // Example: with the flag false, one finish sets it to true, and the next finish
            // triggers the geocode.
            activity.locateOnStart = true;
        }
    }
}
