/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.OverlayOptions: what to add to the map.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay(BaiduMap map);
}
