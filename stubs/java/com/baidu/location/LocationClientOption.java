/*
 * Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption.
 */
package com.baidu.location;

public class LocationClientOption {

    int scanSpan;
    boolean isNeedAddress;
    boolean openGps;
    String coorType = "bd09ll";

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    /**
     * LocationClient never reads openGps or coorType, so every fix is a network fix whatever is
     * set here; in the SDK they choose GPS use and the coordinate system.
     */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
