/*
 * Receives the device position for the location picker. It resets the activity's state, stores the
 * position as selectedLocation and draws a scaled current-position marker there, replacing the old
 * one. On failure it only shows a toast.
 */
package com.calrero.freebird.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.calrero.freebird.R;
import com.calrero.freebird.modle.LocationBean;
import com.calrero.freebird.util.LocationCallback;
import com.calrero.freebird.util.MapUtils;

class LocationFetchCallback implements LocationCallback {
  final LocationChatActivity activity;

  LocationFetchCallback(LocationChatActivity parent) {
    activity = parent;
  }

  @Override
  public void onSuccess(LocationBean current) {

    activity.resetState();
    
    activity.selectedLocation = current;
    
    // With an existing marker, only that marker is removed. With none, the whole map is cleared,
    // if the map exists.
    if (activity.marker != null) {  // marker已存在则移除，否则清空地图
      activity.marker.remove();
    } else {
      if (activity.baiduMap != null) {
        activity.baiduMap.clear();
      }
      
    }

    Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.location_current);
    Bitmap scaled = activity.scaleBitmap(icon);

    // The new marker is kept in the activity so the next fix can remove it.
    activity.marker = MapUtils.addMarker(activity.selectedLocation.latitude.doubleValue(),
        activity.selectedLocation.longitude.doubleValue(), scaled, activity.baiduMap,
        0, true);
  }

  @Override
  public void onFailed() {
    Toast.makeText(activity, "无法获取你的位置信息", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onStart() {
    
  }
}
