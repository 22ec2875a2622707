/*
 * Serves as LocationSeeActivity's map click listener. It ignores plain map taps and POI taps, and
 * returns false for the latter.
 */
package com.calrero.freebird.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

/**
 * Map click listener.
 */
class SeeMapClickListener implements BaiduMap.OnMapClickListener {

    final LocationSeeActivity activity;

    SeeMapClickListener(LocationSeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }
}
