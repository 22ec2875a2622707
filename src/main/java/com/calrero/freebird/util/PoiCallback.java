/*
 * Receives a POI search outcome: the converted LocationBean entries along with the raw result on
 * success, or a bare failure call.
 */
package com.calrero.freebird.util;

import com.baidu.mapapi.search.poi.PoiResult;
import com.calrero.freebird.modle.LocationBean;

import java.util.List;

public interface PoiCallback
{
    /**
     * 请求成功，返回POI结果列表
     * 
     * @param list
     */
    public void onSuccess(List<LocationBean> list, PoiResult result);

    /**
     * 请求失败
     */
    public void onFailed();
}
