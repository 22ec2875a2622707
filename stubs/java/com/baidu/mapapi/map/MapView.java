/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView (the map renderer is not rebuilt): a plain
 * view that owns one BaiduMap.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private boolean scaleControlShown = true;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    /**
     * Does nothing here; the SDK's onResume and onPause resume and pause the map's drawing.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
