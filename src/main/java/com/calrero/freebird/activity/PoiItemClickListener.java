/*
 * Makes the tapped POI row the current choice. It copies that POI's coordinates, name and address
 * to the activity, has the adapter mark the row, moves the map marker to it and updates both
 * address labels.
 */
package com.calrero.freebird.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.calrero.freebird.R;
import com.calrero.freebird.util.MapUtils;

/**
 * List item click listener.
 */
class PoiItemClickListener implements AdapterView.OnItemClickListener {

    final LocationPoiActivity activity;

    PoiItemClickListener(LocationPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.locateOnStart = false;
        // position indexes poiInfos directly, so row 0 is the current-location entry that the
        // search handler inserts first.
        activity.latitude = ((PoiInfo) activity.poiInfos.get(position)).location.latitude;
        activity.longitude = ((PoiInfo) activity.poiInfos.get(position)).location.longitude;
        activity.name = ((PoiInfo) activity.poiInfos.get(position)).name;
        activity.address = ((PoiInfo) activity.poiInfos.get(position)).address;

        activity.poiAdapter.updateData(activity.poiInfos, position);

        // If a marker exists, only it is removed and other overlays stay; if not, the whole map is
        // cleared before the new marker is added.
        if (activity.marker != null) {
            activity.marker.remove();
        } else {
            activity.baiduMap.clear();
        }
        activity.marker = MapUtils.addMarker(
                activity.latitude,
                activity.longitude,
                R.drawable.location,
                activity.baiduMap,
                0,
                true);

        activity.addressDetailView.setText(activity.address);
        activity.addressNameView.setText(activity.name);
    }
}
