/*
 * Stand-in for the Baidu search SDK's com.baidu.mapapi.search.geocode.GeoCoder (the search service can't be
 * had): geocoding and reverse geocoding answered from the places list in stubs/resources, delivered on the
 * main thread. An address is found by keyword in the city; a point is named after the nearest place, with
 * the places within POI_RADIUS metres, nearest first. With nothing to answer, the result carries
 * RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {

    static final int POI_RADIUS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        List<Places.Place> found = Places.inCity(option.city, option.address);
        if (found.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.location = found.get(0).location;
            result.address = found.get(0).address();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        Places.Place nearest = option.location == null ? null : Places.nearest(option.location);
        if (nearest == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
            detail.province = nearest.province;
            detail.city = nearest.city;
            detail.district = nearest.district;
            detail.street = nearest.street;
            detail.streetNumber = nearest.streetNumber;
            result.addressDetail = detail;
            result.address = nearest.address();
            result.location = option.location;
            List<PoiInfo> poiList = new ArrayList<PoiInfo>();
            for (Places.Place place : Places.nearby(option.location, POI_RADIUS, null)) {
                poiList.add(place.toPoiInfo());
            }
            result.poiList = poiList;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
