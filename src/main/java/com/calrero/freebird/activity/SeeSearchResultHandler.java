/*
 * Applies a POI search result to LocationSeeActivity. It stores a clone of the location, may
 * refresh the address label and draws a circle at the activity's coordinates. Any exception in
 * these steps is printed and swallowed, so the caller never sees a failure. A failed search shows
 * a toast.
 */
package com.calrero.freebird.activity;

import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.calrero.freebird.modle.LocationBean;
import com.calrero.freebird.util.MapUtils;
import com.calrero.freebird.util.PoiSearchCallback;

import java.util.List;

/**
 * PoiSearchCallback adapter for see location search results.
 */
class SeeSearchResultHandler implements PoiSearchCallback {

    final LocationSeeActivity activity;
    /**
     * When true, the address label is set from the activity's address field, or to an empty string
     * if that field is null.
     */
    final boolean updateText;

    SeeSearchResultHandler(LocationSeeActivity activity, boolean updateText) {
        this.activity = activity;
        this.updateText = updateText;
    }

    @Override
    public void onSearchResult(LocationBean location, List<PoiInfo> poiInfos) {
        try {
            activity.location = (LocationBean) location.clone();
            if (updateText) {
                activity.addressView.setText(activity.address != null ? activity.address : "");
            }

            // As in the location listener, the circle is centred on the activity's latitude and
            // longitude fields rather than on the result's coordinates.
            MapUtils.drawLocationCircle(new LatLng(activity.latitude, activity.longitude), activity.baiduMap);

            if (poiInfos != null) {
                PoiInfo currentPoi = new PoiInfo();
                currentPoi.name = "[位置]";
                currentPoi.address = activity.location.getCity()
                        + activity.location.getDistrict()
                        + activity.location.getStreet()
                        + activity.location.getStreetNum();
                currentPoi.location = new LatLng(
                        activity.location.latitude,
                        activity.location.longitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSearchFailed() {
        Toast.makeText(LocationSeeActivity.context, "抱歉，未能找到结果", Toast.LENGTH_SHORT).show();
    }
}
