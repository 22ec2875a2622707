/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapPoi (a point of interest tapped on the map).
 * The plain map view draws no points of interest, so none is ever handed out.
 */
package com.baidu.mapapi.map;

public class MapPoi {
}
