/*
 * Fills SubmitActivity's address fields from a POI search. With a non-null list it shows the city
 * as the name and the concatenated city, district, street and number as the detail, copies that
 * detail into activity.location and reveals the arrow. A null list or a failed search shows a
 * toast.
 */
package com.calrero.freebird.activity;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.search.core.PoiInfo;
import com.calrero.freebird.modle.LocationBean;
import com.calrero.freebird.util.PoiSearchCallback;

import java.util.List;

class SubmitPoiSearchListener implements PoiSearchCallback {
    final SubmitActivity activity;

    SubmitPoiSearchListener(SubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchResult(LocationBean sLocation, List<PoiInfo> poilist) {
        LocationBean mLocation = (LocationBean) sLocation.clone();
        // Only null is checked, so an empty list still fills the fields from the cloned location.
        if (poilist != null) {
            activity.addressName.setText(mLocation.getCity());
            activity.addressDetail.setText(mLocation.getCity()
                    + mLocation.getDistrict() + mLocation.getStreet()
                    + mLocation.getStreetNum());
            // location is taken from the TextView after setText, so it holds exactly the text the
            // user sees.
            activity.location = activity.addressDetail.getText().toString();
            activity.arrowIcon.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(activity, "该周边没有热点", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSearchFailed() {
        Toast.makeText(activity, "抱歉，未能找到结果", Toast.LENGTH_SHORT).show();
    }
}
