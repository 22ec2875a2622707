/*
 * Lets the user pick a location on a Baidu map and send it from a chat. initUI builds the screen:
 * it binds the views, sets the map to zoom 15, registers the map listeners, starts a location
 * request and attaches click, text and item listeners. Every listener, callback and the handler is
 * constructed with this activity, and can reach its package-private fields and methods such as
 * showPoiList, showSearchResults, switchPanel and resetState. The screen has two panels, the main
 * map layout and a search result list, and switchPanel moves between them. locationBeans and
 * chatContext are static, so all instances share them.
 */
package com.calrero.freebird.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.calrero.freebird.adapter.LocationBeanAdapter;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.modle.LocationBean;
import com.calrero.freebird.util.DensityUtils;
import com.calrero.freebird.util.MapUtils;

import java.util.List;

public class LocationChatActivity extends BaseActivity {

	/**
	 * Set to this in initUI. Because it is static, it holds the most recently built instance, and
	 * both list adapters are created with it.
	 */
	static Context chatContext;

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
	String locationName;
	/**
	 * 当前位置详细地址
	 */
	String locationAddress;
	/**
	 * 用户输入的搜索地点关键字
	 */
	String query;
	/**
	 * 用户选择后的位置
	 */
	LocationBean selectedLocation;
	/**
	 * 百度地图实例
	 */
	MapView mapView;
	BaiduMap baiduMap;
	/**
	 * 地图上的点击覆盖物
	 */
	Marker marker = null;
	/**
	 * 地图截屏回调
	 */
	BaiduMap.SnapshotReadyCallback snapshotCallback = new LocationSnapshotReadyCallback(this);
	/**
	 * 地图上点击事件回调
	 */
	BaiduMap.OnMapClickListener mapClickListener = new LocationMapClickListener(this);

	/**
	 * 是否在初次启动时就发起定位
	 */
	boolean locateOnStart = true;

	/**
	 * 地图的状态变化回调
	 */
	BaiduMap.OnMapStatusChangeListener mapStatusListener = new LocationMapStatusListener(this);

	Handler handler = new LocationLoadingHandler(this);

	TextView locationText;
	List<PoiInfo> poiInfos;
	ListView poiListView;
	EditText searchInput;
	private LinearLayout mainLayout;
	private Button zoomInButton;
	private Button zoomOutButton;
	private ImageButton locateButton;
	private ListView searchListView;

	private LocationBeanAdapter locationAdapter;
	/**
	 * Static, so every instance shares it. switchPanel(0) empties it, and onDestroy clears it and
	 * sets it to null.
	 */
	static List<LocationBean> locationBeans;
	ListAdapter poiAdapter;

	ImageView loadingView;

	static Animation loadingAnimation = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		setupActionBar();
		view = inflater.inflate(R.layout.chat_mapview_location_poi, container, false);
		chatContext = this;
		locateButton = (ImageButton) view.findViewById(R.id.ibMLLocate);
		searchInput = (EditText) view.findViewById(R.id.etMLCityPoi);
		locationText = (TextView) view.findViewById(R.id.tvShowLocation);
		poiListView = (ListView) view.findViewById(R.id.lvPoiList);
		searchListView = (ListView) view.findViewById(R.id.lvMLCityPoi);
		loadingView = (ImageView) view.findViewById(R.id.ivMLPLoading);
		zoomInButton = (Button)view.findViewById(R.id.btMapZoomIn);
		zoomOutButton = (Button)view.findViewById(R.id.btMapZoomOut);
		mainLayout = (LinearLayout) view.findViewById(R.id.llMLMain);

		mapView = (MapView) view.findViewById(R.id.mMapView);
		MapUtils.initMapView(mapView, true, true);

		baiduMap = mapView.getMap();
		// Starts at zoom level 15; the other two map screens use 16.
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));

		baiduMap.setOnMapStatusChangeListener(mapStatusListener);
		baiduMap.setOnMapClickListener(mapClickListener);

		baiduMap.getUiSettings().setZoomGesturesEnabled(true);

		baiduMap.setMyLocationEnabled(true);

		// The location request is made only after baiduMap is assigned and its listeners are
		// registered.
		requestLocation();

		bindListeners();
		return view;
	}

	public void initData() {

	}

	private void setupActionBar() {
		ActionBarHelper.setupTitleBarWithLayout(this, getSupportActionBar(), "位置", R.layout.activity_actionbar_text);

		// The custom view must already be set by setupTitleBarWithLayout before tv_menu is looked
		// up in it; that view then becomes the send button.
		TextView tvSend = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.tv_menu);
		tvSend.setText("发送");
		tvSend.setOnClickListener(new LocationSnapshotClickListener(this));
	}

	/**
	 * Any state other than 1 shows the main panel and also empties locationBeans, so leaving the
	 * search panel drops the old search results. onBackPressed uses this with switchPanel(0).
	 */
	void switchPanel(int state) {
		// 0.main,1,search
		if (state == 1) {
			// 切换到搜索框
			this.mainLayout.setVisibility(View.GONE);
			this.searchListView.setVisibility(View.VISIBLE);
		} else {
			this.searchListView.setVisibility(View.GONE);
			this.mainLayout.setVisibility(View.VISIBLE);
			// The null check covers the list before any search has filled it and after onDestroy
			// has set it to null.
			if (locationBeans != null) {
				locationBeans.clear();
			}
		}
	}

	/**
	 * Scales the bitmap so its width becomes the pixel value that DensityUtils.dipToPx gives for
	 * 30, using the same factor on both axes to keep the aspect ratio. The float cast comes before
	 * the division, so the factor is not cut to an integer. For example, if dipToPx returns 90 for
	 * a 180 by 120 bitmap, scaleX is 0.5 and the result is 90 by 60.
	 */
	Bitmap scaleBitmap(Bitmap origin) {
		Matrix matrix = new Matrix();
		float scaleX = (float) DensityUtils.dipToPx(this, 30.0F) / origin.getWidth();
		matrix.postScale(scaleX, scaleX);

		return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
	}

	public void requestLocation() {
		// Passes the activity itself as context, where LocationPoiActivity passes the application
		// context.
		MapUtils.startLocation(this, 2000, new LocationFetchCallback(this));
	}

	public void searchPoi() {
		// Does nothing until selectedLocation is set, because the search is limited to that
		// location's city. The typed keyword is trimmed before it is sent.
		if (selectedLocation != null) {
			MapUtils.searchPoi(selectedLocation.getCity(), this.searchInput.getText().toString().trim(), 0,
					new LocationSearchCallback(this));
		}
	}

	public void reverseGeocode(LatLng ll, boolean isNeedUpdate) {
		// isNeedUpdate is not read here; it is handed to ChatLocationSearchCallback together with
		// this activity.
		MapUtils.reverseGeocode(ll.latitude, ll.longitude, new ChatLocationSearchCallback(this, isNeedUpdate));
	}

	private void bindListeners() {
		searchInput.setOnClickListener(new ChatSendClickListener(this));
		searchInput.addTextChangedListener(new ChatInputWatcher(this));
		locateButton.setOnClickListener(new ChatActionClickListener(this));
		zoomInButton.setOnClickListener(new ChatLocateStartListener(this));
		zoomOutButton.setOnClickListener(new ChatLocateStopListener(this));
		poiListView.setOnItemClickListener(new LocationPoiItemClickListener(this));

		searchListView.setOnItemClickListener(new LocationBeanItemClickListener(this));
	}

	protected void onPause() {
		// The MapView is given the activity's pause and resume calls, as the Baidu map SDK
		// requires.
		mapView.onPause();
		super.onPause();
	}

	protected void onResume() {
		mapView.onResume();
		 super.onResume();
	}

	public void onBackPressed() {

		// A GONE main layout means the search panel is showing. In that case back returns to the
		// main panel and clears the results instead of closing the screen.
		if (this.mainLayout.getVisibility() == View.GONE) {
			switchPanel(0);
		} else {
			finish();
		}
	}

	void hideKeyboard(Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard only when the input method manager reports it active. searchInput
		// supplies the window token, so this must not run after onDestroy has set searchInput to
		// null.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		}
	}

	void showPoiList(List<PoiInfo> datas, int position) {
		// The loading indicator is stopped and hidden on every call, whether or not the list still
		// exists.
		loadingView.clearAnimation();
		loadingView.setVisibility(View.GONE);
		// poiListView is null after onDestroy, so a late result then skips the list.
		if (poiListView != null) {
			poiListView.setVisibility(View.VISIBLE);
			// The first call builds the adapter over datas. Later calls pass the new data and the
			// position to updateData instead of creating a new adapter.
			if (poiAdapter == null) {
				poiAdapter = new ListAdapter(chatContext, datas);
				poiListView.setAdapter(poiAdapter);
			} else {
				poiAdapter.updateData(datas, position);
			}

		}
	}

	final void showSearchResults() {

		// The adapter is created once over the static locationBeans. Later calls only notify it,
		// and then the search panel is shown.
		if (locationAdapter == null) {
			locationAdapter = new LocationBeanAdapter(chatContext, locationBeans);
			searchListView.setAdapter(locationAdapter);
		} else {
			locationAdapter.notifyDataSetChanged();
		}

		switchPanel(1);
	}

	/**
	 * Releases views, lists and the map in turn. The static locationBeans is cleared for every
	 * instance, and the my-location layer is turned off before the MapView is destroyed. Location
	 * updates are stopped before super.onDestroy.
	 */
	protected void onDestroy() {

		selectedLocation = null;
		poiListView = null;
		searchListView = null;
		zoomInButton.setBackgroundResource(0);
		zoomInButton = null;
		zoomOutButton.setBackgroundResource(0);
		zoomOutButton = null;
		locateButton.setImageBitmap(null);
		locateButton.setImageResource(0);
		locateButton = null;
		if (poiInfos != null) {
			poiInfos.clear();
			poiInfos = null;
		}
		poiAdapter = null;

		if (locationBeans != null) {
			locationBeans.clear();
			locationBeans = null;
		}
		locationAdapter = null;

		if (baiduMap != null) {
			baiduMap.setMyLocationEnabled(false);
			baiduMap = null;
		}
		if (mapView != null) {
			mapView.destroyDrawingCache();
			mapView.onDestroy();
			mapView = null;
		}
		if (searchInput != null) {
			searchInput.setBackgroundResource(0);
			searchInput = null;
		}

		marker = null;
		MapUtils.stopLocation();

		super.onDestroy();
		System.gc();
	}

	final void resetState() {
		// Sets the current position back to 0,0 with an empty name and address.
		this.latitude = 0.0;
		this.longitude = 0.0;
		this.locationName = "";
		this.locationAddress = "";
	}
}
