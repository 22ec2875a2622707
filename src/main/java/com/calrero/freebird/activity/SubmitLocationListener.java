/*
 * Handles location results for SubmitActivity's map. On success it removes the previous marker, or
 * clears the whole map if there is none, recentres on the fix, adds a new marker, calls locateAt
 * and stops the spinner. On failure it stops the spinner and shows a toast.
 */
package com.calrero.freebird.activity;

import com.baidu.mapapi.model.LatLng;
import com.calrero.freebird.R;
import com.calrero.freebird.modle.LocationBean;
import com.calrero.freebird.util.LocationCallback;
import com.calrero.freebird.util.MapUtils;

class SubmitLocationListener implements LocationCallback {
    final SubmitActivity activity;

    SubmitLocationListener(SubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LocationBean location) {
        // Only the first fix clears the map; later fixes remove just the old marker and keep the
        // other overlays.
        if (activity.marker != null) {
            activity.marker.remove();
        } else {
            activity.baiduMap.clear();
        }
        MapUtils.moveTo(location.latitude, location.longitude, activity.baiduMap);

        //定位图标
        activity.marker = MapUtils.addMarker(location.latitude,
                location.longitude, R.drawable.location,
                activity.baiduMap, 0, true);
        activity.locateAt(new LatLng(location.latitude,
                location.longitude), true);

        // Message 0 hides the loading icon via SubmitAnimationHandler; a zero delay still sends it
        // through the handler's queue.
        activity.handler.sendEmptyMessageDelayed(0, 0);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailed() {
        activity.handler.sendEmptyMessageDelayed(0, 0);
        activity.showNoRepeatToast("无法获取你的位置信息");
    }
}
