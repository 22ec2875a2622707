package com.calrero.freebird.util;

import com.calrero.freebird.modle.LocationBean;

/**
 * Result of a single location request.
 */
public interface LocationCallback2
{
    /**
     * 定位成功，返回当前的位置信息
     * 
     * @param location
     */
    public void onSuccess(LocationBean location);

    /**
     * 定位失败
     */
    public void onFailed();
}
