/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap (the map renderer is not rebuilt). It
 * keeps what the app sets: the map status, the overlays, the listeners and the location switch; a status
 * change tells the status listener afterwards on the main thread (as the map engine reports it), and a
 * snapshot hands back a plain bitmap of the map view.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapStatus(MapStatusUpdate update) {
        final MapStatus from = mapStatus;
        final MapStatus to = update.applyTo(mapStatus);
        mapStatus = to;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = statusChangeListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(from);
                    listener.onMapStatusChange(to);
                    listener.onMapStatusChangeFinish(to);
                }
            }
        });
    }

    /**
     * Moves to the new status at once, unlike the SDK, which animates the change.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /**
     * The listener is only kept and no tap ever reaches it, unlike the SDK, which calls it when
     * the map is tapped.
     */
    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /**
     * The data is only kept and nothing is drawn, unlike the SDK, which shows the position on the
     * map when its location layer is on.
     */
    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay(this);
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    public void clear() {
        overlays.clear();
    }

    public void snapshotScope(Rect rect, SnapshotReadyCallback callback) {
        int width = Math.max(1, rect != null ? rect.width() : mapView.getWidth());
        int height = Math.max(1, rect != null ? rect.height() : mapView.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (rect != null) {
            canvas.translate(-rect.left, -rect.top);
        }
        mapView.draw(canvas);
        callback.onSnapshotReady(bitmap);
    }
}
