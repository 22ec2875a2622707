/*
 * Lets the user pick a nearby place on a Baidu map and confirm it. initUI binds the views, sets
 * zoom 16, registers the map listeners and requests a location; the listeners and callbacks, each
 * built with this activity, reach its package-private fields and methods. showPoiList shows the
 * result list and takes the first entry of poiInfos as the current choice. It fills latitude,
 * longitude, name and address, writes them into the header and arms the confirm button. resetState
 * clears the choice and disables the button, and onResume arms it again only when a name is set.
 */
package com.calrero.freebird.activity;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.calrero.freebird.R;
import com.calrero.freebird.adapter.ListAdapter;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.modle.LocationBean;
import com.calrero.freebird.util.MapUtils;

import java.util.List;

public class LocationPoiActivity extends BaseActivity {
	/**
	 * Set to this in initUI and used to build the list adapter.
	 */
	Context context;
	/**
	 * 当前位置的纬度
	 */
	double latitude;
	/**
	 * 当前位置的经度
	 */
	double longitude;
	/**
	 * 当前位置名称
	 */
	String name;
	/**
	 * 当前位置详细地址
	 */
	String address;

	/**
	 * 我的位置
	 */
	LocationBean selectedLocation;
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
	BaiduMap.OnMapClickListener mapClickListener = new PoiMapClickListener(this);

	/**
	 * 是否在初次启动时就发起定位
	 */
	boolean locateOnStart = true;

	/**
	 * 地图的状态变化回调
	 */
	BaiduMap.OnMapStatusChangeListener mapStatusListener = new PoiMapStatusListener(this);

	Handler handler = new PoiLoadingHandler(this);

	ListView poiListView;
	TextView addressNameView;
	List<PoiInfo> poiInfos;
	TextView addressDetailView;
	TextView confirmView;

	private static List<LocationBean> locationBeans;
	ListAdapter poiAdapter;

	ImageView loadingView;

	static Animation loadingAnimation = null;

	@Override
	public View initUI(LayoutInflater mInflater, ViewGroup container) {
		view = mInflater.inflate(R.layout.mapview_location_poi, container, false);
		// setupTitleBar looks up its views in view, so it must come after the inflate.
		setupTitleBar();
		context = this;
		setSwipeBackEnable(false);
		poiListView = (ListView) view.findViewById(R.id.lvPoiList);
		loadingView = (ImageView) view.findViewById(R.id.ivMLPLoading);
		view.findViewById(R.id.ibMLLocate).setOnClickListener(new PoiRetryClickListener(this));
		addressNameView = (TextView) view.findViewById(R.id.tv_address_name);
		addressDetailView = (TextView) view.findViewById(R.id.tv_address_detial);
		mapView = (MapView) view.findViewById(R.id.mMapView);
		MapUtils.initMapView(mapView, true, true);

		baiduMap = mapView.getMap();
		// Opens at zoom level 16, and the scale control is hidden below.
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));

		baiduMap.setOnMapStatusChangeListener(mapStatusListener);
		baiduMap.setOnMapClickListener(mapClickListener);

		mapView.showScaleControl(false);
		baiduMap.getUiSettings().setZoomGesturesEnabled(true);

		baiduMap.setMyLocationEnabled(true);

		requestLocation();

		bindListeners();
		return view;
	}

	private void setupTitleBar() {
		// 处理返回按钮
		view.findViewById(R.id.ib_menu_back).setOnClickListener(new PoiFinishClickListener(this));

		confirmView = (TextView) view.findViewById(R.id.tv_menu);

	}

	public void initData() {

	}

	public void requestLocation() {
		// Passes the application context rather than the activity.
		MapUtils.startLocation(getApplicationContext(), 2000, new PoiLocationListener(this));
	}

	public void reverseGeocode(LatLng ll, boolean isNeedUpdate) {
		MapUtils.reverseGeocode(ll.latitude, ll.longitude, new PoiSearchResultHandler(this));
	}

	private void bindListeners() {
		poiListView.setOnItemClickListener(new PoiItemClickListener(this));
	}

	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	protected void onResume() {
		mapView.onResume();

		// A non-empty name means a place was chosen earlier, so the confirm button is armed again.
		// After resetState the empty name keeps it off.
		if (!TextUtils.isEmpty(name)) {
			setupConfirmButton(confirmView);
		}

		super.onResume();
	}

	/**
	 * Sets the label, makes the button clickable and focusable, and attaches
	 * PoiConfirmClickListener. resetState turns off clicking and focus but leaves the label and
	 * the listener in place.
	 */
	void setupConfirmButton(TextView btn) {

		confirmView.setText("确定");
		confirmView.setClickable(true);
		confirmView.setFocusable(true);
		confirmView.setOnClickListener(new PoiConfirmClickListener(this));
	}

	public void onBackPressed() {
		finish();
	}

	void hideKeyboard(Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	void showPoiList(List<PoiInfo> datas, int position) {
		// The whole update is skipped once onDestroy has set poiListView to null.
		if (poiListView != null) {
			loadingView.clearAnimation();
			loadingView.setVisibility(View.GONE);
			poiListView.setVisibility(View.VISIBLE);
			// The first call creates the adapter, and later calls pass datas and position to
			// updateData. Both branches take the current choice from the first entry of poiInfos
			// rather than from datas, so poiInfos must hold at least one entry by the time this
			// runs.
			if (poiAdapter == null) {
				poiAdapter = new ListAdapter(context, datas);
				this.latitude = this.poiInfos.get(0).location.latitude;
				this.longitude = this.poiInfos.get(0).location.longitude;
				this.name = this.poiInfos.get(0).name;
				this.address = this.poiInfos.get(0).address;
				poiListView.setAdapter(poiAdapter);
				setupConfirmButton(confirmView);
			} else {
				setupConfirmButton(confirmView);
				this.latitude = this.poiInfos.get(0).location.latitude;
				this.longitude = this.poiInfos.get(0).location.longitude;
				this.name = this.poiInfos.get(0).name;
				this.address = this.poiInfos.get(0).address;
				poiAdapter.updateData(datas, position);
				setupConfirmButton(confirmView);
			}
			// The header shows the chosen place's name and address.
			addressNameView.setText(name);
			addressDetailView.setText(address);
		}
	}

	protected void onDestroy() {

		selectedLocation = null;
		poiListView = null;
		if (poiInfos != null) {
			poiInfos.clear();
			poiInfos = null;
		}
		poiAdapter = null;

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
		// Location is released through MapUtils.release instead of the stopLocation used by the
		// other two map screens.
		MapUtils.release();

		marker = null;
		MapUtils.release();
		super.onDestroy();
		System.gc();
	}

	/**
	 * Clears the choice to 0,0 with empty strings, and stops the confirm button from taking clicks
	 * or focus. onResume will not arm it again while name is empty.
	 */
	final void resetState() {
		this.latitude = 0.0;
		this.longitude = 0.0;
		this.name = "";
		this.address = "";
		confirmView.setClickable(false);
		confirmView.setFocusable(false);
	}

}
