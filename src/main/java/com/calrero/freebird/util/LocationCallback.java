package com.calrero.freebird.util;

import com.calrero.freebird.modle.LocationBean;

/**
 * Result of each location fix while MapUtils keeps locating.
 */
public interface LocationCallback
{
    /**
     * 收到一次定位结果, 在处理之前
     */
    public void onStart();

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
