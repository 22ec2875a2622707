/*
 * Wraps Baidu's location client, geocoder and place search in static calls whose state lives in
 * static fields, so the whole app shares one client, one GeoCoder and one PoiSearch. Each request
 * stores its callback in a field, and the listener registered with the SDK works with that field
 * when the result arrives. A newer request of the same kind replaces the field, so only the last
 * caller's callback is kept. release nulls every callback field, while the map helpers below only
 * add overlays or animate the camera.
 */
package com.calrero.freebird.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.calrero.freebird.modle.LocationBean;

import java.util.List;

/**
 * @class MapUtils
 * @desc 定位、地址解析、地点搜索与地图标注
 * One location client runs at a time; LocationReceiver, GeocodeResultListener and
 * PoiResultListener hand its results to the callbacks kept here.
 */
public class MapUtils {

	/** 地点搜索每页条数 */
	private static final int PAGE_CAPACITY = 10;
	/** 当前位置圆圈的半径, 米 */
	private static final int LOCATION_CIRCLE_RADIUS = 100;

	/**
	 * Null whenever no locating is running; stopLocation nulls it, so requestLocation and
	 * stopLocation check it first.
	 */
	static LocationClient locationClient;
	/**
	 * Set only by the LocationCallback form of startLocation; stopLocation clears it, and it stays
	 * null until the next start of that form.
	 */
	static LocationCallback locationCallback;
	/** Fixes asked for since locating started; LocationReceiver retries failures below 1000. */
	static int retryCount;
	/**
	 * One receiver instance is reused for every client started through the LocationCallback form.
	 */
	private static final LocationReceiver locationReceiver = new LocationReceiver();

	/**
	 * Created on the first reverseGeocode and kept for later calls, even across release.
	 */
	static GeoCoder geoCoder;
	/** 地址解析 (地址→坐标→地址) 的结果 */
	static LocationCallback geocodeCallback;
	/** 逆地址解析 (坐标→地址及周边地点) 的结果 */
	static PoiSearchCallback reverseGeocodeCallback;

	/**
	 * Created on the first searchPoi and kept for later calls, even across release.
	 */
	static PoiSearch poiSearch;
	static PoiCallback poiCallback;
	static LocationCallback poiDetailCallback;

	/**
	 * Turns the map's zoom gestures and its my-location layer on or off.
	 */
	public static void initMapView(MapView mapView, boolean zoomGesturesEnabled, boolean myLocationEnabled) {
		mapView.getMap().getUiSettings().setZoomGesturesEnabled(zoomGesturesEnabled);
		mapView.getMap().setMyLocationEnabled(myLocationEnabled);
	}

	/**
	 * Locates every scanSpan ms and hands each fix to the callback until stopLocation; a new start
	 * replaces the earlier client and callback.
	 */
	public static void startLocation(Context context, int scanSpan, LocationCallback callback) {
		// startClient runs stopLocation, which nulls locationCallback, so the callback must be
		// stored after it; in the other order the new callback would be wiped at once.
		startClient(context, scanSpan, locationReceiver);
		locationCallback = callback;
	}

	/**
	 * Locates once: the first success or failure goes to the listener and locating stops.
	 */
	public static void startLocation(Context context, int scanSpan, final LocationListener listener) {
		// Adapts the one-shot listener to the repeating callback; the client keeps its scan
		// interval but is stopped on the first outcome.
		startLocation(context, scanSpan, new LocationCallback() {
			@Override
			public void onStart() {
				listener.onLocationIdle();
			}

			@Override
			public void onSuccess(LocationBean location) {
				// Stopping before notifying lets the listener start a new location from its
				// handler; in the other order the new client would be stopped right after it
				// began.
				stopLocation();
				listener.onLocationSuccess(location);
			}

			@Override
			public void onFailed() {
				stopLocation();
				listener.onLocationError();
			}
		});
	}

	/**
	 * Hands the raw fixes to the listener until stopLocation.
	 */
	public static void startLocation(Context context, int scanSpan, BDLocationListener listener) {
		// stopLocation inside startClient leaves locationCallback null, so only the raw listener
		// sees the fixes.
		startClient(context, scanSpan, listener);
	}

	private static void startClient(Context context, int scanSpan, BDLocationListener listener) {
		// Stops the earlier client and clears its callback before a new one is built.
		stopLocation();
		retryCount = 0;
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll asks for Baidu's own latitude/longitude, the system the LatLng values on the
		// Baidu map use; with setIsNeedAddress each fix also carries its address.
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setScanSpan(scanSpan);
		// The application context keeps the long-lived static client from holding on to an
		// activity.
		locationClient = new LocationClient(context.getApplicationContext());
		locationClient.setLocOption(option);
		// The listener is registered before start so the first fix can't arrive unheard.
		locationClient.registerLocationListener(listener);
		locationClient.start();
	}

	/**
	 * Asks the running client for its next fix.
	 */
	public static void requestLocation() {
		// Without a started client the request is dropped and retryCount stays as it was.
		if (locationClient != null && locationClient.isStarted()) {
			retryCount++;
			locationClient.requestLocation();
		}
	}

	public static void stopLocation() {
		if (locationClient != null) {
			locationClient.stop();
			locationClient = null;
		}
		// Cleared even when no client exists, so stopLocation always detaches the stored callback.
		locationCallback = null;
	}

	/**
	 * Stops locating and drops the pending callbacks, so no result reaches a closed screen.
	 */
	public static void release() {
		// Only callbacks are dropped; geoCoder and poiSearch stay for reuse.
		stopLocation();
		resetCallbacks();
		resetPoiCallbacks();
	}

	/**
	 * Names a point: its address and the places around it go to the callback.
	 */
	public static void reverseGeocode(double latitude, double longitude, PoiSearchCallback callback) {
		// The result listener is set once, at creation, and serves every later lookup.
		if (geoCoder == null) {
			geoCoder = GeoCoder.newInstance();
			geoCoder.setOnGetGeoCodeResultListener(new GeocodeResultListener());
		}
		// Only the last callback is kept, so overlapping lookups share one callback slot.
		reverseGeocodeCallback = callback;
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latitude, longitude)));
	}

	/**
	 * Names a point as a BDLocation with its address (city, district, street and number); null
	 * when the point can't be named.
	 */
	public static void reverseGeocode(double latitude, double longitude, final BDLocationListener listener) {
		reverseGeocode(latitude, longitude, new PoiSearchCallback() {
			@Override
			public void onSearchResult(LocationBean location, List<PoiInfo> poiInfos) {
				// A fresh BDLocation carries only the point and an address string; its other
				// fields keep their defaults.
				BDLocation bdLocation = new BDLocation();
				bdLocation.setLatitude(location.getLatitude());
				bdLocation.setLongitude(location.getLongitude());
				// Parts are joined with no separators, city then district, street and number; a
				// null part becomes the text "null".
				bdLocation.setAddrStr(location.getCity() + location.getDistrict() + location.getStreet()
						+ location.getStreetNum());
				listener.onReceiveLocation(bdLocation);
			}

			@Override
			public void onSearchFailed() {
				// Failure reaches the listener as a null location, so callers of this form must
				// check for null.
				listener.onReceiveLocation(null);
			}
		});
	}

	/**
	 * Searches the city's places for a keyword, one page of PAGE_CAPACITY at a time.
	 */
	public static void searchPoi(String city, String keyword, int pageNum, PoiCallback callback) {
		if (poiSearch == null) {
			poiSearch = PoiSearch.newInstance();
			poiSearch.setOnGetPoiSearchResultListener(new PoiResultListener());
		}
		// Only the latest callback is kept; further pages come from calling again with the next
		// pageNum.
		poiCallback = callback;
		poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword).pageNum(pageNum)
				.pageCapacity(PAGE_CAPACITY));
	}

	static void resetCallbacks() {
		geocodeCallback = null;
		reverseGeocodeCallback = null;
	}

	static void resetPoiCallbacks() {
		poiCallback = null;
		poiDetailCallback = null;
	}

	public static void moveTo(double latitude, double longitude, BaiduMap baiduMap) {
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
	}

	/**
	 * Adds a marker; with center the map moves to it.
	 */
	public static Marker addMarker(double latitude, double longitude, int iconRes, BaiduMap baiduMap,
			int zIndex, boolean center) {
		return addMarker(latitude, longitude, BitmapDescriptorFactory.fromResource(iconRes), baiduMap,
				zIndex, center);
	}

	public static Marker addMarker(double latitude, double longitude, Bitmap icon, BaiduMap baiduMap,
			int zIndex, boolean center) {
		return addMarker(latitude, longitude, BitmapDescriptorFactory.fromBitmap(icon), baiduMap,
				zIndex, center);
	}

	private static Marker addMarker(double latitude, double longitude, BitmapDescriptor icon,
			BaiduMap baiduMap, int zIndex, boolean center) {
		// addOverlay returns the overlay built from the MarkerOptions, hence the cast; zIndex
		// orders overlapping overlays.
		Marker marker = (Marker) baiduMap.addOverlay(new MarkerOptions()
				.position(new LatLng(latitude, longitude)).icon(icon).zIndex(zIndex));
		// The camera moves after the marker is added, so the marker is already on the map when the
		// animation ends.
		if (center) {
			moveTo(latitude, longitude, baiduMap);
		}
		return marker;
	}

	/**
	 * A translucent circle around the located point.
	 */
	public static void drawLocationCircle(LatLng center, BaiduMap baiduMap) {
		// Fill alpha 48 of 255 is about 19% opaque; the 2-pixel border uses alpha 160, about 63%,
		// in the same blue. Each call adds another circle.
		baiduMap.addOverlay(new CircleOptions().center(center).radius(LOCATION_CIRCLE_RADIUS)
				.fillColor(Color.argb(48, 0, 122, 255)).stroke(new Stroke(2, Color.argb(160, 0, 122, 255))));
	}

	/**
	 * 放大地图一级
	 */
	public static void startLocationUpdates(MapView mapView) {
		BaiduMap baiduMap = mapView.getMap();
		// The new level is the current one plus one, e.g. 15 becomes 16, reached by animation.
		baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(baiduMap.getMapStatus().zoom + 1));
	}

	/**
	 * 缩小地图一级
	 */
	public static void stopLocationUpdates(MapView mapView) {
		BaiduMap baiduMap = mapView.getMap();
		// The new level is the current one minus one, e.g. 15 becomes 14.
		baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(baiduMap.getMapStatus().zoom - 1));
	}
}
