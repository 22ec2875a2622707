/*
 * Shows a location passed in through the Intent on a Baidu map. initUI reads the latitude,
 * longitude and address extras, sets zoom 16 and registers the map listeners. It then requests a
 * location with SeeLocationListener and sets up a title bar with a back button. The listeners and
 * callbacks, each built with this activity, reach its package-private fields. onDestroy stops
 * location and destroys the map.
 */
package com.calrero.freebird.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.modle.LocationBean;
import com.calrero.freebird.util.MapUtils;

import java.util.List;

public class LocationSeeActivity extends BaseActivity {

	/**
	 * Static and set to this in initUI. requestLocation passes it to MapUtils, so it must be
	 * assigned before the request.
	 */
	static Context context;

	/**
	 * 纬度
	 */
	double latitude;
	/**
	 * 经度
	 */
	double longitude;
	
	/**
	 * 当前位置详细地址
	 */
	String address;
	/**
	 * 用户选择后的位置
	 */
	LocationBean location;
	/**
	 * 百度地图实例
	 */
	private MapView mapView;
	BaiduMap baiduMap;
	/**
	 * 地图上的点击覆盖物
	 */
	Marker marker = null;
	
	/**
	 * 地图上点击事件回调
	 */
	BaiduMap.OnMapClickListener mapClickListener = new SeeMapClickListener(this);

	/**
	 * 是否在初次启动时就发起定位
	 */
	boolean locateOnStart = true;

	/**
	 * 地图的状态变化回调
	 */
	BaiduMap.OnMapStatusChangeListener mapStatusListener = new SeeMapStatusListener(this);

	TextView addressView;
	private LinearLayout mainLayout;
	private static List<LocationBean> locationBeans;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.chat_location_see, container, false);
		context = this;
		addressView = (TextView) view.findViewById(R.id.tvShowLocation);
		mainLayout = (LinearLayout) view.findViewById(R.id.llMLMain);

		mapView = (MapView) view.findViewById(R.id.mMapView);
		MapUtils.initMapView(mapView, true, true);

		baiduMap = mapView.getMap();
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));

		baiduMap.setOnMapStatusChangeListener(mapStatusListener);
		baiduMap.setOnMapClickListener(mapClickListener);

		baiduMap.getUiSettings().setZoomGesturesEnabled(true);
		// A missing coordinate extra reads as 0, and a missing address reads as null.
		this.latitude = getIntent().getDoubleExtra("latitude", 0);
		this.longitude = getIntent().getDoubleExtra("longitude", 0);
		this.address = getIntent().getStringExtra("address");
		baiduMap.setMyLocationEnabled(true);

		// The request comes after the extras are read, so the coordinates and address are already
		// stored when it starts.
		requestLocation();
		ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "位置", true, R.layout.activity_actionbar_none);
		return view;
	}

	public void initData() {

	}

	public void requestLocation() {
		MapUtils.startLocation(context, 2000, new SeeLocationListener(this));
	}

	public void reverseGeocode(LatLng ll, boolean isNeedUpdate) {
		// isNeedUpdate is handed on to SeeSearchResultHandler.
		MapUtils.reverseGeocode(ll.latitude, ll.longitude, new SeeSearchResultHandler(this, isNeedUpdate));
	}

	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	public void onBackPressed() {

		// When mainLayout is GONE the back press is consumed and nothing happens.
		// super.onBackPressed is not called in either case.
		if (this.mainLayout.getVisibility() != View.GONE) {
			finish();
		}
	}

	protected void onDestroy() {

		location = null;

		// This static list is shared by all instances, and it is emptied and set to null here.
		if (locationBeans != null) {
			locationBeans.clear();
			locationBeans = null;
		}


		if (baiduMap != null) {
			baiduMap.setMyLocationEnabled(false);
			baiduMap = null;
		}
		if (mapView != null) {
			mapView.destroyDrawingCache();
			mapView.onDestroy();
			mapView = null;
		}
		marker = null;
		// Location updates are stopped before super.onDestroy.
		MapUtils.stopLocation();

		super.onDestroy();
		System.gc();
	}

}
