/*
 * Applies POI search results to LocationPoiActivity. On a result it stores a clone of the searched
 * location, rebuilds poiInfos with a synthetic entry for that location ahead of the returned POIs,
 * sets up the confirm button and shows the list with row 0 selected. A null POI list leaves
 * poiInfos empty and shows a toast, and a failed search only shows a toast.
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
 * PoiSearchCallback adapter for search results.
 */
class PoiSearchResultHandler implements PoiSearchCallback {

    final LocationPoiActivity activity;

    PoiSearchResultHandler(LocationPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchResult(LocationBean location, List<PoiInfo> poiInfos) {
        activity.selectedLocation = (LocationBean) location.clone();

        if (activity.poiInfos == null) {
            activity.poiInfos = new ArrayList<>();
        }
        activity.poiInfos.clear();

        if (poiInfos != null) {
            PoiInfo currentPoi = new PoiInfo();
            // The synthetic entry is named after the city. Its address joins city, district,
            // street and street number with no separators.
            currentPoi.name = activity.selectedLocation.getCity();
            currentPoi.address = activity.selectedLocation.getCity()
                    + activity.selectedLocation.getDistrict()
                    + activity.selectedLocation.getStreet()
                    + activity.selectedLocation.getStreetNum();
            currentPoi.location = new LatLng(
                    activity.selectedLocation.latitude,
                    activity.selectedLocation.longitude);

            activity.poiInfos.addAll(poiInfos);
            activity.poiInfos.add(0, currentPoi);

            // The confirm button is set up only when POIs were returned.
            activity.setupConfirmButton(activity.confirmView);
        } else {
            Toast.makeText(activity.context, "该周边没有热点", Toast.LENGTH_SHORT).show();
        }

        activity.showPoiList(activity.poiInfos, 0);
    }

    @Override
    public void onSearchFailed() {
        Toast.makeText(activity.context, "抱歉，未能找到结果", Toast.LENGTH_SHORT).show();
    }
}
