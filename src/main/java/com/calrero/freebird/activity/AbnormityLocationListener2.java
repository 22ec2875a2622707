/*
 * Takes the result of a POI search for AbnormityActivity and copies the found location into that
 * activity's fields. It sets the address text, shows the arrow and cell images, stores latitude
 * and longitude as strings, and then refreshes the submit button. A failed search, or a null
 * PoiInfo list, shows only a short toast.
 */
package com.calrero.freebird.activity;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.search.core.PoiInfo;
import com.calrero.freebird.modle.LocationBean;
import com.calrero.freebird.util.PoiSearchCallback;

import java.util.List;

class AbnormityLocationListener2 implements PoiSearchCallback {

    final AbnormityActivity activity;

    AbnormityLocationListener2(AbnormityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchResult(LocationBean poiResult, List<PoiInfo> locationBean) {
        LocationBean bean = (LocationBean) poiResult.clone();
        // Only the list is tested for null. The address and coordinates come from the LocationBean
        // argument, so an empty but non-null list still fills every field.
        if (locationBean != null) {
            activity.addressView.setText(bean.getCity() + bean.getDistrict() + bean.getStreet() + bean.getStreetNum());
            activity.arrowImage.setVisibility(View.VISIBLE);
            activity.cellImage.setVisibility(View.VISIBLE);
            activity.latitude = "" + bean.getLatitude();
            activity.longitude = "" + bean.getLongitude();
            activity.refreshSubmitButton();
        } else {
            Toast.makeText(activity, "该周边没有热点", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSearchFailed() {
        Toast.makeText(activity, "抱歉，未能找到结果", Toast.LENGTH_SHORT).show();
    }
}
