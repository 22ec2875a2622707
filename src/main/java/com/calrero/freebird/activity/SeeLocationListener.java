/*
 * Handles a location fix for LocationSeeActivity by storing it and redrawing the map with a
 * circle. A failure shows a toast, and onStart does nothing.
 */
package com.calrero.freebird.activity;

import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.calrero.freebird.modle.LocationBean;
import com.calrero.freebird.util.LocationCallback;
import com.calrero.freebird.util.MapUtils;

/**
 * LocationCallback adapter for see location.
 */
class SeeLocationListener implements LocationCallback {

    final LocationSeeActivity activity;

    SeeLocationListener(LocationSeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LocationBean location) {
        activity.location = location;
        // If a marker exists, only it is removed; if not, the whole map is cleared.
        if (activity.marker != null) {
            activity.marker.remove();
        } else {
            activity.baiduMap.clear();
        }
        // The circle is centred on the activity's latitude and longitude fields, not on the
        // coordinates of the new fix.
        MapUtils.drawLocationCircle(
                new LatLng(activity.latitude, activity.longitude),
                activity.baiduMap);
    }

    @Override
    public void onFailed() {
        Toast.makeText(activity, "无法获取你的位置信息", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
    }
}
