/*
 * Handles map SDK geocoding results for MapUtils. A successful forward geocode is chained straight
 * into a reverse geocode on MapUtils.geoCoder, and only the reverse result is turned into a
 * LocationBean. Results go to whichever of MapUtils' two static callbacks is set, and every
 * finishing path calls MapUtils.resetCallbacks, so the next request starts without leftover
 * callbacks.
 */
package com.calrero.freebird.util;

import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.calrero.freebird.modle.LocationBean;

public class GeocodeResultListener implements OnGetGeoCoderResultListener
{
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result)
    {
        //对地图定位信息进行数据处理
        if (result != null && result.error == ERRORNO.NO_ERROR)
        {
            // No callback fires here; success or failure is reported when the reverse result
            // arrives.
            MapUtils.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(result.getLocation()));
        }
        else
        {
            notifyFailure();
        }
    }

    /**
     * Both callbacks are told, since either kind of request may be waiting, and then both are
     * cleared.
     */
    private static void notifyFailure()
    {
        if (null != MapUtils.geocodeCallback)
        {
            MapUtils.geocodeCallback.onFailed();
        }
        if (null != MapUtils.reverseGeocodeCallback)
        {
            MapUtils.reverseGeocodeCallback.onSearchFailed();
        }
        MapUtils.resetCallbacks();
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result)
    {
        //对地图定位信息进行数据处理
        if (result == null || result.error != ERRORNO.NO_ERROR)
        {
            notifyFailure();
            return;
        }
        LocationBean location = new LocationBean();
        // After the error check above, this assumes the address detail and location are present
        // in the result.
        location.setProvince(result.getAddressDetail().province);
        location.setCity(result.getAddressDetail().city);
        location.setDistrict(result.getAddressDetail().district);
        // The street doubles as the location's name.
        location.setLocName(result.getAddressDetail().street);
        location.setStreet(result.getAddressDetail().street);
        location.setStreetNum(result.getAddressDetail().streetNumber);
        location.setLatitude(result.getLocation().latitude);
        location.setLongitude(result.getLocation().longitude);
        if (null != MapUtils.geocodeCallback)
        {
            MapUtils.geocodeCallback.onSuccess(location);
        }
        if (null != MapUtils.reverseGeocodeCallback)
        {
            // The reverse-geocode callback also receives the result's nearby POI list.
            MapUtils.reverseGeocodeCallback.onSearchResult(location, result.getPoiList());
        }
        MapUtils.resetCallbacks();
    }
}
