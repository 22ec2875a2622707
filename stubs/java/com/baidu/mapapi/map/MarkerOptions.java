/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MarkerOptions.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {

    private LatLng position;
    private BitmapDescriptor icon;
    private int zIndex;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * zIndex is kept here but not passed on to the Marker, unlike the SDK, whose marker keeps its
     * z-index.
     */
    @Override
    Overlay createOverlay(BaiduMap map) {
        return new Marker(map, position, icon);
    }
}
