/*
 * Wraps a SheBaoInfo and, unlike most results here, has a setter so code can replace data after it
 * arrives.
 */
package com.calrero.freebird.request.result;

import com.calrero.freebird.modle.SheBaoInfo;

/**
 * Social insurance info.
 */
public class SheBaoInfoResult extends BaseBeanResult {
    private SheBaoInfo data;

    public SheBaoInfo getData() {
        return data;
    }

    public void setData(SheBaoInfo data) {
        this.data = data;
    }
}
