/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Overlay: something held on the map until removed.
 */
package com.baidu.mapapi.map;

public class Overlay {

    final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
