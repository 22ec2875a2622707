/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Marker: a point with an icon held on the map.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    private final LatLng position;
    private final BitmapDescriptor icon;

    Marker(BaiduMap map, LatLng position, BitmapDescriptor icon) {
        super(map);
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
