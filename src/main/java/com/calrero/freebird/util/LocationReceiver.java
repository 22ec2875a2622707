/*
 * Receives location fixes from the map SDK and hands them to MapUtils.locationCallback as a
 * LocationBean. Each fix, good or bad, leads to another MapUtils.requestLocation call, so updates
 * keep coming.
 */
package com.calrero.freebird.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.calrero.freebird.modle.LocationBean;

public class LocationReceiver implements BDLocationListener
{
    @Override
    public void onReceiveLocation(BDLocation location)
    {
        // onStart fires for every fix, before the fix is checked.
        if (null != MapUtils.locationCallback)
        {
            MapUtils.locationCallback.onStart();
        }
        // A fix with no province or city counts as failed, and so does having no callback to
        // receive it.
        if (null == location || location.getProvince() == null || location.getCity() == null
                || null == MapUtils.locationCallback)
        {
            if (null != MapUtils.locationCallback)
            {
                MapUtils.locationCallback.onFailed();
            }
            // Failed fixes ask again only while retryCount is below 1000.
            if (MapUtils.retryCount < 1000)
            {
                MapUtils.requestLocation();
            }
            return;
        }
        if (null != MapUtils.locationCallback)
        {
            LocationBean loc = new LocationBean();
            loc.setProvince(location.getProvince());
            loc.setCity(location.getCity());
            loc.setDistrict(location.getDistrict());
            loc.setStreet(location.getStreet());
            loc.setLatitude(location.getLatitude());
            loc.setLongitude(location.getLongitude());
            loc.setTime(location.getTime());
            loc.setLocType(location.getLocType());
            loc.setRadius(location.getRadius());
            // Speed, satellite count and direction are copied only for GPS fixes, and the location
            // name and operator only for network fixes.
            if (location.getLocType() == BDLocation.TypeGpsLocation)
            {
                // 当前为GPS定位结果，可获取以下信息
                loc.setSpeed(location.getSpeed());
                loc.setSatellite(location.getSatelliteNumber());
                loc.setDirection(location.getDirection());
            }
            else if (location.getLocType() == BDLocation.TypeNetWorkLocation)
            {
                // 当前为网络定位结果，可获取以下信息
                loc.setLocName(location.getStreet());
                loc.setOperationers(location.getOperators());// 运营商信息
            }
            MapUtils.locationCallback.onSuccess(loc);
        }
        // A successful fix asks for the next one with no retry limit.
        MapUtils.requestLocation();
    }
}
