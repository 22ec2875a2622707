/*
 * Applies POI search results to LocationChatActivity. On a result it stores a clone of the
 * searched location and may show the location's name. It then rebuilds poiInfos as the returned
 * POIs led by a synthetic entry for that location, and shows the list with row 0 selected. A
 * failed search only shows a toast.
 */
package com.calrero.freebird.activity;

import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.calrero.freebird.modle.LocationBean;
import com.calrero.freebird.util.PoiSearchCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * PoiSearchCallback adapter for chat location search results.
 */
class ChatLocationSearchCallback implements PoiSearchCallback {

    final LocationChatActivity activity;
    /**
     * When true, a result also replaces the text in the location field.
     */
    final boolean updateText;

    ChatLocationSearchCallback(LocationChatActivity activity, boolean updateText) {
        this.activity = activity;
        this.updateText = updateText;
    }

    @Override
    public void onSearchResult(LocationBean location, List<PoiInfo> poiInfos) {
        activity.selectedLocation = (LocationBean) location.clone();
        if (updateText) {
            activity.locationText.setText(location.getLocName());
        }
        if (activity.poiInfos == null) {
            activity.poiInfos = new ArrayList<>();
        }
        // The list is emptied in place, so a null POI argument leaves it empty when it is shown.
        activity.poiInfos.clear();

        if (poiInfos != null) {
            PoiInfo currentPoi = new PoiInfo();
            currentPoi.name = "[位置]";
            currentPoi.address = activity.selectedLocation.getCity()
                    + activity.selectedLocation.getDistrict()
                    + activity.selectedLocation.getStreet()
                    + activity.selectedLocation.getStreetNum();
            currentPoi.location = new LatLng(
                    activity.selectedLocation.latitude,
                    activity.selectedLocation.longitude);

            // Address and coordinates are copied to the activity only when POIs were returned;
            // otherwise the earlier values stay.
            activity.locationAddress = currentPoi.address;
            activity.latitude = activity.selectedLocation.latitude;
            activity.longitude = activity.selectedLocation.longitude;

            activity.poiInfos.addAll(poiInfos);
            // It is added at index 0 after the bulk add, so three returned POIs give four rows
            // with the location first.
            activity.poiInfos.add(0, currentPoi);
        } else {
            Toast.makeText(LocationChatActivity.chatContext, "該周邊沒有熱點", Toast.LENGTH_SHORT).show();
        }

        activity.showPoiList(activity.poiInfos, 0);
    }

    @Override
    public void onSearchFailed() {
        Toast.makeText(LocationChatActivity.chatContext, "抱歉，未能找到结果", Toast.LENGTH_SHORT).show();
    }
}
