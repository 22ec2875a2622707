/*
 * Handles location lookups for the abnormity screen: on success it removes any old map marker,
 * turns the fix into a LatLng and hands it to the activity's reverseGeocode; on failure it shows a
 * toast through showNoRepeatToast. Both paths post message 0 to the activity's handler at once.
 */
package com.calrero.freebird.activity;

import com.baidu.mapapi.model.LatLng;
import com.calrero.freebird.modle.LocationBean;
import com.calrero.freebird.util.LocationCallback;

class AbnormityLocationListener implements LocationCallback {
   final AbnormityActivity activity;

   AbnormityLocationListener(AbnormityActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(LocationBean data) {
      if(this.activity.mapMarker != null) {
         this.activity.mapMarker.remove();
      }

      LatLng latLng = new LatLng(data.latitude.doubleValue(), data.longitude.doubleValue());
      this.activity.reverseGeocode(latLng, true);
      this.activity.handler.sendEmptyMessageDelayed(0, 0L);
   }

   @Override
   public void onFailed() {
      this.activity.handler.sendEmptyMessageDelayed(0, 0L);
      this.activity.showNoRepeatToast("无法获取你的位置信息");
   }

   @Override
   public void onStart() {
   }
}
