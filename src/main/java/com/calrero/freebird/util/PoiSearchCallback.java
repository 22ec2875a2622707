/*
 * MapUtils.reverseGeocode delivers each lookup to one of these two methods: a named point with
 * nearby places, or failure.
 */
package com.calrero.freebird.util;

import com.baidu.mapapi.search.core.PoiInfo;
import com.calrero.freebird.modle.LocationBean;

import java.util.List;

/**
 * Result of naming a point: its address and the places around it.
 */
public interface PoiSearchCallback
{
    public void onSearchResult(LocationBean location, List<PoiInfo> poiInfos);

    public void onSearchFailed();
}
