/*
 * Handles a location fix for LocationPoiActivity. It resets the activity, stores the fix, redraws
 * a circle and a marker at the fix and starts a reverse geocode of it. If the loading view is
 * hidden, it also blanks both address labels and posts message 1. A failure only shows a toast.
 */
package com.calrero.freebird.activity;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.calrero.freebird.R;
import com.calrero.freebird.modle.LocationBean;
import com.calrero.freebird.util.LocationCallback;
import com.calrero.freebird.util.MapUtils;

/**
 * LocationCallback adapter for POI location updates.
 */
class PoiLocationListener implements LocationCallback {

    final LocationPoiActivity activity;

    PoiLocationListener(LocationPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LocationBean location) {
        activity.resetState();
        // The bean is stored by reference, unlike the clone() kept by the search handlers.
        activity.selectedLocation = location;

        if (activity.marker != null) {
            activity.marker.remove();
        } else {
            activity.baiduMap.clear();
        }

        MapUtils.drawLocationCircle(
                new LatLng(activity.selectedLocation.latitude, activity.selectedLocation.longitude),
                activity.baiduMap);
        activity.marker = MapUtils.addMarker(
                activity.selectedLocation.latitude,
                activity.selectedLocation.longitude,
                R.drawable.location,
                activity.baiduMap,
                0,
                true);
        activity.reverseGeocode(
                new LatLng(activity.selectedLocation.latitude, activity.selectedLocation.longitude),
                true);

        // The message is queued rather than run inline; in PoiLoadingHandler, what 1 is the case
        // that shows the loading view.
        if (activity.loadingView != null && activity.loadingView.getVisibility() == View.GONE) {
            activity.addressDetailView.setText("");
            activity.addressNameView.setText("");
            activity.handler.sendEmptyMessageDelayed(1, 0L);
        }
    }

    @Override
    public void onFailed() {
        Toast.makeText(activity, "无法获取你的位置信息", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
    }
}
