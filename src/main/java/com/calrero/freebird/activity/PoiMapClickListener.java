/*
 * A tap on the map hides LocationPoiActivity's soft keyboard; a tap on a map POI does nothing here
 * and returns false.
 */
package com.calrero.freebird.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

/**
 * Map click listener.
 */
class PoiMapClickListener implements BaiduMap.OnMapClickListener {

    final LocationPoiActivity activity;

    PoiMapClickListener(LocationPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        activity.hideKeyboard(activity.context);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }
}
