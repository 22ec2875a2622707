/*
 * Turns map SDK POI search results into LocationBean objects for the callbacks held in MapUtils.
 * Detail results go to poiDetailCallback and list results go to poiCallback. Each path ends with
 * MapUtils.resetPoiCallbacks, so a finished search leaves no callbacks behind.
 */
package com.calrero.freebird.util;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.calrero.freebird.modle.LocationBean;

import java.util.ArrayList;
import java.util.List;

public class PoiResultListener implements OnGetPoiSearchResultListener
{
    @Override
    public void onGetPoiDetailResult(PoiDetailResult result)
    {
        // Success needs a non-null result with no error, and anything else reports failure.
        if (result != null && result.error == ERRORNO.NO_ERROR)
        {
            // 搜索成功
            LocationBean loc = new LocationBean();
            loc.setLocName(result.getName());
            loc.setAddStr(result.getAddress());
            // Coordinates are read straight from the result's location.
            loc.setLatitude(result.getLocation().latitude);
            loc.setLongitude(result.getLocation().longitude);
            loc.setUid(result.getUid());
            if (null != MapUtils.poiDetailCallback)
            {
                MapUtils.poiDetailCallback.onSuccess(loc);
            }
            MapUtils.resetPoiCallbacks();
        }
        else
        {
            if (null != MapUtils.poiDetailCallback)
            {
                MapUtils.poiDetailCallback.onFailed();
            }
            MapUtils.resetPoiCallbacks();
        }
    }

    @Override
    public void onGetPoiResult(PoiResult result)
    {
        // Only a null result, RESULT_NOT_FOUND or a null POI list counts as failure; other error
        // codes that come with a non-null list take the success path.
        if (result == null || result.error == ERRORNO.RESULT_NOT_FOUND || result.getAllPoi() == null)
        {
            if (null != MapUtils.poiCallback)
            {
                MapUtils.poiCallback.onFailed();
            }
            MapUtils.resetPoiCallbacks();
            return;
        }
        else
        {
            List<LocationBean> list = new ArrayList<LocationBean>();
            if (result.getAllPoi() != null)
            {
                for (PoiInfo p : result.getAllPoi())
                {
                    LocationBean loc = new LocationBean();
                    loc.setAddStr(p.address);
                    loc.setCity(p.city);
                    // A POI without a location keeps the bean's default coordinates.
                    if (p.location != null)
                    {
                        loc.setLatitude(p.location.latitude);
                        loc.setLongitude(p.location.longitude);
                    }
                    loc.setUid(p.uid);
                    loc.setLocName(p.name);
                    list.add(loc);
                }
            }
            // Entries keep the order of the SDK's list, and the raw result is passed along with
            // them.
            if (null != MapUtils.poiCallback)
            {
                MapUtils.poiCallback.onSuccess(list, result);
            }
            MapUtils.resetPoiCallbacks();
        }
    }
}
