/*
 * Runs on the UI thread after the snapshot is encoded. It hides the progress dialog, returns the
 * chosen location to the caller with RESULT_OK and finishes the picker.
 */
package com.calrero.freebird.activity;

import android.app.Activity;
import android.content.Intent;

class LocationResultReturner implements Runnable {
  final LocationSnapshotEncoder task;

  LocationResultReturner(LocationSnapshotEncoder parent) {
    task = parent;
  }

  @Override
  public void run() {
    
    task.callback.activity.setDialogShowOrCancle(false);

    Intent intent = task.callback.activity.getIntent();
    // latitude and longitude come from selectedLocation, while aroundLat and aroundLng come from
    // the last list item picked. locationimage carries the Base64 JPEG that
    // LocationSnapshotEncoder stored in query.
    intent.putExtra("latitude", task.callback.activity.selectedLocation.getLatitude());
    intent.putExtra("longitude", task.callback.activity.selectedLocation.getLongitude());
    intent.putExtra("aroundLat", task.callback.activity.latitude);
    intent.putExtra("aroundLng", task.callback.activity.longitude);
    intent.putExtra("address",task.callback.activity.locationAddress);
    intent.putExtra("locationimage", task.callback.activity.query);
    task.callback.activity.setResult(Activity.RESULT_OK, intent);
    task.callback.activity.finish();
  }
}
