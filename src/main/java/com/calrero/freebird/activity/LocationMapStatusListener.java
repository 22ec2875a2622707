/*
 * Reverse geocodes the map center each time the map stops moving, except for a move caused by
 * picking a list item.
 */
package com.calrero.freebird.activity;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;

class LocationMapStatusListener implements OnMapStatusChangeListener {

  final LocationChatActivity activity;

  LocationMapStatusListener(LocationChatActivity parent) {
    activity = parent;
  }

  @Override
  public void onMapStatusChange(MapStatus arg0) {

  }

  @Override
  public void onMapStatusChangeFinish(MapStatus status) {

    // A false flag means a list click moved the map. That one event is skipped and the flag is
    // reset, so later user pans geocode again.
    if (activity.locateOnStart) {

      activity.resetState();

      LatLng cenpt = new LatLng(status.target.latitude, status.target.longitude);
      activity.reverseGeocode(cenpt, true);

      if ((activity.loadingView != null) && (activity.loadingView.getVisibility() == View.GONE)) {
        // Shows the loading view via message 1 only if it is hidden.
        activity.handler.sendEmptyMessageDelayed(1, 0L);
      }
    } else {
      activity.locateOnStart = true;
    }
  }

  @Override
  public void onMapStatusChangeStart(MapStatus arg0) {

  }
}
