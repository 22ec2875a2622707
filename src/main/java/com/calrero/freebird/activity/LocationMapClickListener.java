/*
 * Dismisses the soft keyboard when the map is tapped; POI taps are left alone.
 */
package com.calrero.freebird.activity;

import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class LocationMapClickListener implements OnMapClickListener {

  final LocationChatActivity activity;

  LocationMapClickListener(LocationChatActivity parent) {
    activity = parent;
  }

  @Override
  public void onMapClick(LatLng arg0) {
    activity.hideKeyboard(LocationChatActivity.chatContext);

  }

  @Override
  public boolean onMapPoiClick(MapPoi arg0) {

    // Returning false leaves the POI tap unconsumed.
    return false;
  }

}
