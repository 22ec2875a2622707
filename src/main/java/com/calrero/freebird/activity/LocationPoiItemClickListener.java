/*
 * Applies a tapped nearby place from poiInfos. It moves the map there, updates the label and the
 * stored coordinates, name and address, and passes the selected row to the adapter.
 */
package com.calrero.freebird.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.calrero.freebird.util.MapUtils;

class LocationPoiItemClickListener implements AdapterView.OnItemClickListener {

  final LocationChatActivity activity;

  LocationPoiItemClickListener(LocationChatActivity parent) {
    activity = parent;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Cleared so the map-status listener skips the move caused just below.
    activity.locateOnStart = false;

    MapUtils.moveTo(((PoiInfo) activity.poiInfos.get(position)).location.latitude,
        ((PoiInfo) activity.poiInfos.get(position)).location.longitude, activity.baiduMap);

    // Row 0 is labelled with selectedLocation's name, so selectedLocation must be set. The stored
    // locationName still takes the POI's own name.
    if (0==position){
      activity.locationText.setText(activity.selectedLocation.getLocName());
    }else{
      activity.locationText.setText(((PoiInfo) activity.poiInfos.get(position)).name);
    }

    activity.latitude = ((PoiInfo) activity.poiInfos.get(position)).location.latitude;
    activity.longitude = ((PoiInfo) activity.poiInfos.get(position)).location.longitude;

    activity.locationName = ((PoiInfo) activity.poiInfos.get(position)).name;
    activity.locationAddress = ((PoiInfo) activity.poiInfos.get(position)).address;

    activity.poiAdapter.updateData(activity.poiInfos, position);
  }
}
