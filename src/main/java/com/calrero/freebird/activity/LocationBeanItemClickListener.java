/*
 * Applies a tapped search result from the static locationBeans list to the location picker. It
 * moves the map there, shows the result's name and starts a reverse geocode. It also shows the
 * loading view, records the coordinates, name and address, and switches to panel 0.
 */
package com.calrero.freebird.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.model.LatLng;
import com.calrero.freebird.modle.LocationBean;
import com.calrero.freebird.util.MapUtils;

class LocationBeanItemClickListener implements AdapterView.OnItemClickListener {

  final LocationChatActivity activity;

  LocationBeanItemClickListener(LocationChatActivity parent) {
    activity = parent;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
   
    activity.hideKeyboard(LocationChatActivity.chatContext);
    // Clearing locateOnStart makes LocationMapStatusListener skip the next map-status-finish
    // event, the one caused by moveTo below, and set the flag back to true. Without this, the move
    // would trigger a second reverse geocode of the map center.
    activity.locateOnStart = false;
   
    MapUtils.moveTo(((LocationBean) LocationChatActivity.locationBeans.get(position)).getLatitude()
        .doubleValue(), ((LocationBean) LocationChatActivity.locationBeans.get(position)).getLongitude()
            .doubleValue(), activity.baiduMap);

    activity.locationText.setText(((LocationBean) LocationChatActivity.locationBeans.get(position)).getLocName());

    activity.reverseGeocode(new LatLng(((LocationBean) LocationChatActivity.locationBeans.get(position)).getLatitude()
        .doubleValue(), ((LocationBean) LocationChatActivity.locationBeans.get(position)).getLongitude().doubleValue()), false);

    // Message 1 to LocationLoadingHandler shows the loading view. It is sent only when the view is
    // hidden, so a running animation is not restarted.
    if ((activity.loadingView != null) && (activity.loadingView.getVisibility() == View.GONE)) {
      activity.handler.sendEmptyMessageDelayed(1, 0L);
    }
    // LocationResultReturner later returns these two fields as aroundLat and aroundLng.
    activity.latitude = ((LocationBean) LocationChatActivity.locationBeans.get(position)).getLatitude();
    activity.longitude = ((LocationBean) LocationChatActivity.locationBeans.get(position)).getLongitude();

    activity.locationName = ((LocationBean) LocationChatActivity.locationBeans.get(position)).getLocName();
    activity.locationAddress = ((LocationBean) LocationChatActivity.locationBeans.get(position)).getAddStr();
    activity.switchPanel(0);
  }
}
