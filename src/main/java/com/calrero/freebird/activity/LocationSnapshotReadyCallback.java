/*
 * Hands each map snapshot to LocationSnapshotEncoder on a new thread, so encoding runs off the
 * calling thread.
 */
package com.calrero.freebird.activity;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.BaiduMap.SnapshotReadyCallback;

class LocationSnapshotReadyCallback implements SnapshotReadyCallback {
  final LocationChatActivity activity;

  LocationSnapshotReadyCallback(LocationChatActivity parent) {
    activity = parent;
  }

  @Override
  public void onSnapshotReady(Bitmap map) {
    new Thread(new LocationSnapshotEncoder(this, map)).start();
  }
}
