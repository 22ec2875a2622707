/*
 * Gets one location result from MapUtils: idle before each fix is handled, then a success or an
 * error.
 */
package com.calrero.freebird.util;

import com.calrero.freebird.modle.LocationBean;

/**
 * Result of a single location request: MapUtils stops locating after the first success or
 * failure.
 */
public interface LocationListener
{
    public void onLocationIdle();

    public void onLocationSuccess(LocationBean location);

    public void onLocationError();
}
