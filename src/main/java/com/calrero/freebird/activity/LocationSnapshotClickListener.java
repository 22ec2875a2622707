/*
 * Once a location is known, shows a progress dialog and asks the map for a snapshot of the area
 * around its center.
 */
package com.calrero.freebird.activity;

import android.graphics.Rect;
import android.view.View;

import com.calrero.freebird.util.AppUtil;

class LocationSnapshotClickListener implements View.OnClickListener {

  final LocationChatActivity activity;

  LocationSnapshotClickListener(LocationChatActivity parent) {
    activity = parent;
  }

  @Override
  public void onClick(View view) {
    
    if (activity.selectedLocation != null) {
 
      activity.setDialogShowOrCancle(true);

     
      final int screenWidth = AppUtil.getScreenWidth();
      final int screenHeight = activity.mapView.getHeight();
      Rect r = new Rect();
      // Keeps the middle 14/36 of each side. For example, width 1080 gives left 330 and right 750.
      // Width comes from the screen, height from the map view.
      r.left = screenWidth * 11 / 36;
      r.top = screenHeight * 11 / 36;
      r.right = screenWidth * 25 / 36;
      r.bottom = screenHeight * 25 / 36;
      activity.baiduMap.snapshotScope(r, activity.snapshotCallback);

    }
  }
}
