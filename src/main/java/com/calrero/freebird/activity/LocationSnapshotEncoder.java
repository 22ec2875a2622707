/*
 * Runs on a worker thread. It draws the location pin over the center of the map snapshot and
 * compresses the result to JPEG. The JPEG is stored Base64-encoded in the activity's query field.
 * Both bitmaps are then recycled, and LocationResultReturner is posted to the UI thread.
 */
package com.calrero.freebird.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Base64;

import com.calrero.freebird.R;
import com.calrero.freebird.util.AppUtil;

import java.io.ByteArrayOutputStream;

class LocationSnapshotEncoder implements Runnable {
  final LocationSnapshotReadyCallback callback;
  final Bitmap bitmap;
  
  LocationSnapshotEncoder(LocationSnapshotReadyCallback parent, Bitmap current) {
    callback = parent;
    bitmap = current;
  }

  @Override
  public void run() {
    
    Bitmap newMap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
    Canvas canvas = new Canvas(newMap);
    
    
    Bitmap location = BitmapFactory.decodeResource(callback.activity.getResources(), R.drawable.location);
        // The pin is copied as a mutable ARGB_4444 bitmap, matching the canvas format.
        location = location.copy(Bitmap.Config.ARGB_4444, true);
    
    canvas.drawBitmap(bitmap, 0, 0, null);
    
    // The offsets are half the snapshot's size minus half the pin bitmap's size. For example, a
    // 400x300 snapshot and a 40x60 pin give (180, 120).
    canvas.drawBitmap(callback.activity.scaleBitmap(location), bitmap.getWidth() / 2 - location.getWidth() / 2, bitmap.getHeight() / 2 - location.getHeight() / 2, null);
    
    ByteArrayOutputStream ba = new ByteArrayOutputStream();
    final int width = AppUtil.getScreenWidth();
    
     int quality = 100;
    // Wider screens get lower JPEG quality. Width 1080 falls in the 960 band and gives 20, 720
    // gives 40, and anything under 480 gives 60.
    if (width >= 1280) {
      quality = 10;
    } else if (width>= 960) {
      quality = 20;
    } else if (width>= 480) {
      quality = 40;
    }else{
      quality = 60;
    }
    
    newMap.compress(Bitmap.CompressFormat.JPEG, quality, ba);
    byte[] bytes = ba.toByteArray();
    callback.activity.query = Base64.encodeToString(bytes, Base64.DEFAULT);

    // The incoming snapshot is recycled here, so it must not be used after this task.
    if (bitmap != null && !bitmap.isRecycled()) {
      bitmap.recycle();
    }

    if (newMap != null && !newMap.isRecycled()) {
      newMap.recycle();
    }

    // Posted to the UI thread because the returner touches the dialog and finishes the activity.
    callback.activity.runOnUiThread(new LocationResultReturner(this));
  }
}
