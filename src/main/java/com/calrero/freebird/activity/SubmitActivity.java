/*
 * Builds the field check-in screen: the user takes a photo, confirms a located address on a map,
 * picks a reason from a right-hand drawer and submits an outing record. `initUI` binds the views,
 * sets up the map and starts location. `initData` creates the request clients that load the user's
 * info and send the record. Camera, address picker and photo preview results come back through
 * `onActivityResult` under request codes 2, 3 and 4. Each change to the photo, reason or text
 * fields goes through `updateSubmitButton`, which decides whether submitting is allowed. The
 * approver rows are filled from `reports` by `addReportItems`.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.contact.OptionListFragment;
import com.calrero.freebird.contact.OptionType;
import com.calrero.freebird.widget.tree.ItemSelectCallback;
import com.calrero.freebird.listener.SelectionListener;
import com.calrero.freebird.listener.TextResultListener;
import com.calrero.freebird.modle.SelectBean;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.UserResult;
import com.calrero.freebird.util.ActivityTransition;
import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.util.DateUtil;
import com.calrero.freebird.util.DialogUtil;
import com.calrero.freebird.util.ImageUtils;
import com.calrero.freebird.util.MapUtils;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.widget.SingleFormWidget;
import com.calrero.swift.adapter.CommonAdapter;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.RequestFactory;
import com.calrero.swift.annotation.marker.ResponseBean;
import com.calrero.swift.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, option-selection and text-result listener, so `onClick`, `onItemSelected`
 * and `onResult` all dispatch on the view id, option type or result string.
 */
public class SubmitActivity extends BaseActivity implements View.OnClickListener, SelectionListener, TextResultListener{

	private ImageView cameraIcon,checkTipIcon;
	private View lineView;
	private RelativeLayout cameraLayout,addressLayout,companyLayout;
	GridView gridView;
	private TextView nameView,selectLabel,selectView;
	private LinearLayout	processLayout, processItem1, processItem2, processItem3, processItem4;
	private EditText  companyEdit, declareEdit;
	DrawerLayout drawerLayout;
	private FragmentManager fragmentManager;
	private OptionListFragment reasonFragment;
	private TextView reasonValueView;
	private ImageView processIcon1, processIcon2, processIcon3, processIcon4;
	private TextView processName1, processName2, processName3, processName4;
	private View processLine1, processLine2, processLine3;
	private Button submitButton;
	TextView addressDetail, addressName;
	ImageView loadingIcon, arrowIcon, nameIcon;
	CommonAdapter<SelectBean> selectAdapter;
	String reasonTitle;
	/**
	 * Starts as the compressed Base64 photo and is replaced by the watermarked encoding at submit;
	 * an empty value keeps the submit button disabled.
	 */
	private String photoUrl;
	/**
	 * Set when the camera is launched, and read when request code 2 returns, to find the captured
	 * file.
	 */
	private Uri photoUri;
	static Animation loadingAnimation = null;
	SingleFormWidget reasonWidget = null;
	/**
	 * Category id of the chosen reason, parsed from the option's value; it stays null until the
	 * user picks one and is sent as is.
	 */
	Long reasonId;
	/**
	 * Path of the captured photo; the preview opens only when this is non-empty.
	 */
	String imagePath;
	/**
	 * The single address marker; it is removed before a new one is added, so at most one shows.
	 */
	Marker marker = null;
	/**
	 * Timestamp stamped on the photo at submit and passed to the preview screen.
	 */
	private String time;
	List<UserResult.User.OuttingCategoryForm> outingCategories;
	List<UserResult.User.ApproveStaffForm> reports = null;
	/**
	 * The camera opens only once `location` holds text.
	 */
	String location,reasonText;
	final Handler handler = new SubmitAnimationHandler(this);
	final List<SelectBean> selectList = new ArrayList<SelectBean>();
	private MapView mapView;
	/**
	 * True only while the visit-client reason is selected; it makes the company name a required
	 * field in `updateSubmitButton`.
	 */
	private boolean isVisit = false;
	int selectedIndex = -1;
	BaiduMap baiduMap;
	final int requestType = 2;
	BaseRequest<?> userInfoRequest;
	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		// Swipe-back is disabled, presumably because horizontal drags on this screen are meant for
		// the map and drawer.
		setSwipeBackEnable(false);//取消滑动关闭
		view = inflater.inflate(R.layout.activity_submit, container, false);
		view.findViewById(R.id.ib_menu_back).setOnClickListener(this);
		cameraIcon = (ImageView) view.findViewById(R.id.camera);
		lineView = view.findViewById(R.id.vi_line);
		cameraLayout = (RelativeLayout) view.findViewById(R.id.rl_carema);
		cameraLayout.setOnClickListener(this);
		gridView = (GridView) view.findViewById(R.id.gv_gridview);
		nameView = (TextView) view.findViewById(R.id.name);
		selectLabel = (TextView) view.findViewById(R.id.tv_sele);
		selectView = selectLabel = (TextView) view.findViewById(R.id.tv_select);
		companyLayout = (RelativeLayout)view.findViewById(R.id.rl_company);
		companyEdit=(EditText) view.findViewById(R.id.et_company);
		// 签到入口标识 ，红点 提示
		checkTipIcon = (ImageView) view.findViewById(R.id.iv_main_check_out_tip);
		// The red dot on the check entry follows the `redTip` extra, defaulting to hidden when the
		// extra is absent.
		if (getIntent() != null) {
			if (getIntent().getBooleanExtra("redTip",false)) {
				checkTipIcon.setVisibility(View.VISIBLE);
			}else {
				checkTipIcon.setVisibility(View.GONE);
			}
		}
		view.findViewById(R.id.ib_score_layout).setOnClickListener(new SubmitWebViewClickListener(this));
		companyEdit.addTextChangedListener(new SubmitTextWatcher(this));
		declareEdit=(EditText)view.findViewById(R.id.et_declare);
		// 监听输入内容变化
		declareEdit.addTextChangedListener(new SubmitContentWatcher(this));
		reasonWidget = (SingleFormWidget) view.findViewById(R.id.reason);
		reasonWidget.setListener(this);
		reasonValueView = (TextView) view.findViewById(R.id.reason)
				.findViewById(R.id.check_value);
		nameIcon = (ImageView) view.findViewById(R.id.name_icon);
		submitButton = (Button) view.findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
		// The button starts disabled because no photo or address exists yet; `updateSubmitButton`
		// is what enables it later.
		submitButton.setClickable(false);
		submitButton.setFocusable(false);
		gridView.setOnItemClickListener(new OuttingCategoryItemClickListener(this));
		loadingIcon = (ImageView) view.findViewById(R.id.ivMLPLoading);
		addressName = (TextView) view.findViewById(R.id.tv_address_name);
		addressDetail = (TextView) view.findViewById(R.id.tv_address_detial);
		arrowIcon = (ImageView) view.findViewById(R.id.iv_right);
		addressLayout = (RelativeLayout) view.findViewById(R.id.rl_address);
		processLine1 = view.findViewById(R.id.line1);
		processLine2 = view.findViewById(R.id.line2);
		processLine3 = view.findViewById(R.id.line3);
		processIcon1 = (ImageView) view.findViewById(R.id.cim_process_icon1);
		processIcon2 = (ImageView) view.findViewById(R.id.cim_process_icon2);
		processIcon3 = (ImageView) view.findViewById(R.id.cim_process_icon3);
		processIcon4 = (ImageView) view.findViewById(R.id.cim_process_icon4);
		processName1 = (TextView) view.findViewById(R.id.tv_process_name1);
		processName2 = (TextView) view.findViewById(R.id.tv_process_name2);
		processName3 = (TextView) view.findViewById(R.id.tv_process_name3);
		processName4 = (TextView) view.findViewById(R.id.tv_process_name4);
		processLayout = (LinearLayout)view.findViewById(R.id.ll_process);
		processItem1 = (LinearLayout)view.findViewById(R.id.ll_process_item1);
		processItem2 = (LinearLayout)view.findViewById(R.id.ll_process_item2);
		processItem3 = (LinearLayout)view.findViewById(R.id.ll_process_item3);
		processItem4 = (LinearLayout)view.findViewById(R.id.ll_process_item4);
		addressLayout.setOnClickListener(this);
		selectLabel.setOnClickListener(this);
		selectView.setOnClickListener(this);
		mapView = (MapView) view.findViewById(R.id.mMapView);
		// Zoom 16 is applied before the first location fix, so the map opens close in.
		MapUtils.initMapView(mapView,true,true);
		baiduMap = mapView.getMap();
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16.0f));
		mapView.showScaleControl(false);//关闭百度地图比例尺
		baiduMap.getUiSettings().setZoomGesturesEnabled(true);// 地图缩放手势
		baiduMap.setMyLocationEnabled(true);// 开启图层定位
		// Requests a fix at once so the address fields can fill without user action.
		refreshLocation();
		return 	view;
	}
	/**
	 * 刷新位置
	 */
	public void refreshLocation(){
		// The address fields are cleared and message 1 is posted only when the loading icon is
		// hidden, so repeated refreshes during a load do not restart it.
		if(loadingIcon!=null&&loadingIcon.getVisibility()==View.GONE){
			addressDetail.setText("");
			addressName.setText("");
			arrowIcon.setVisibility(View.GONE);
			handler.sendEmptyMessageDelayed(1, 0);
		}
		// Asks for location with 2000 as the interval argument; updates arrive at
		// `SubmitLocationListener`.
		MapUtils.startLocation(getApplicationContext(), 2000, new SubmitLocationListener(this));
	}


	/**
	 * Resolves the coordinates to an address through reverse geocoding; the result goes to
	 * `SubmitPoiSearchListener`.
	 */
	public void locateAt(LatLng location,boolean isFirst){
		MapUtils.reverseGeocode(location.latitude, location.longitude, new SubmitPoiSearchListener(this));
	}
	/**
	 * 更新按钮状态
	 */
	final void updateSubmitButton(){
		if(companyEdit.getText().toString().length()>30){
			showToast("公司名称过长，请重新填写");
			submitButton.setClickable(false);
			submitButton.setFocusable(false);
			submitButton.setBackgroundResource(R.drawable.btn_default_bottom_selector);//按钮文字的背景
			submitButton.setTextColor(getResources().getColor(R.color.color_999999));
		}else if(declareEdit.getText().toString().length()>500){
			showToast("您输入的文字过多，请修改"); 
			submitButton.setClickable(false);
			submitButton.setFocusable(false);
			submitButton.setBackgroundResource(R.drawable.btn_default_bottom_selector);//按钮文字的背景
			submitButton.setTextColor(getResources().getColor(R.color.color_999999));
		}else if(isVisit){
			if (StringUtil.isEmpty(companyEdit.getText().toString())
					|| StringUtil.isEmpty(photoUrl)
					|| StringUtil.isEmpty(addressDetail.getText().toString().trim())) {
				submitButton.setClickable(false);
				submitButton.setFocusable(false);
				submitButton.setBackgroundResource(R.drawable.btn_default_bottom_selector);
				submitButton.setTextColor(getResources().getColor(R.color.color_999999));
			} else {
				submitButton.setClickable(true);
				submitButton.setFocusable(true);
				submitButton.setBackgroundResource(R.drawable.btn_yellow_bottom_selector);
				submitButton.setTextColor(getResources().getColor(R.color.color_333333));
			}
		}else{
			if (StringUtil.isEmpty(photoUrl)
					|| StringUtil.isEmpty(addressDetail.getText().toString().trim())) {
				submitButton.setClickable(false);
				submitButton.setFocusable(false);
				submitButton.setBackgroundResource(R.drawable.btn_default_bottom_selector);
				submitButton.setTextColor(getResources().getColor(R.color.color_999999));
			} else {
				submitButton.setClickable(true);
				submitButton.setFocusable(true);
				submitButton.setBackgroundResource(R.drawable.btn_yellow_bottom_selector);
				submitButton.setTextColor(getResources().getColor(R.color.color_333333));
			}
		}	
	}


	@Override
	public void onResult(String result) {
		openDrawer();
		if(fragmentManager ==null)
			fragmentManager = getSupportFragmentManager();
		if("clickCountry".equals(result)){
			showReasonMenu();
		}
	}
	/**
	 * 签到原因列表
	 */
	private void showReasonMenu(){
		reasonFragment = new OptionListFragment();
		reasonFragment.setOptionType(OptionType.SIGNINREASON);
		fragmentManager.beginTransaction().replace(R.id.id_right_menu, reasonFragment).commit();
		ArrayList<SelectBean> select = new ArrayList<SelectBean>();
		 if(outingCategories != null){
			for (int i = 0; i < outingCategories.size(); i++) {
					if(i==0){
						new SelectBean(outingCategories.get(i).getName(), String.valueOf(outingCategories.get(i).getOuttingCategoryId()), true);
					}
					if(reasonValueView.getText().toString().equals(outingCategories.get(i).getName())){
						select.add(new SelectBean(outingCategories.get(i).getName(), String.valueOf(outingCategories.get(i).getOuttingCategoryId()), true));
					}else{
						select.add( new SelectBean(outingCategories.get(i).getName(), String.valueOf(outingCategories.get(i).getOuttingCategoryId()), false));
					}
			}
			reasonFragment.setItems(select);
		} 
	}
	
	/**
	 * The drawer is unlocked only while open and relocked closed in `closeDrawer`, so an edge
	 * swipe cannot open it on its own.
	 */
	private void openDrawer() {
		drawerLayout.openDrawer(Gravity.RIGHT);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
		AppUtil.hideKeyboard(SubmitActivity.this);
	}

	private void closeDrawer() {
		drawerLayout.closeDrawer(Gravity.RIGHT);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored, so the photo, address and marker keep their previous
		// values.
		if(resultCode==RESULT_OK){
			if(requestCode==2){//相机result
				if(photoUri!=null){
					imagePath = photoUri.getPath();
					// Compresses the photo into `cameraIcon` and keeps the Base64 result. The icon
					// then becomes clickable so the photo can be previewed.
					photoUrl = ImageUtils.compressImageToBase64(imagePath,cameraIcon);
					cameraIcon.setOnClickListener(this);
					updateSubmitButton();
				}
			}else if(requestCode==3){//定位result
				addressName.setText(data.getStringExtra("adressName"));
				addressDetail.setText(data.getStringExtra("adressDetail"));
				// If no marker exists yet, the whole map is cleared instead, which removes
				// anything drawn before the first picked address.
				if(marker!=null){
					marker.remove();
				}else{
					baiduMap.clear();
				}
				// Missing coordinates default to 0.0, which would place the marker at latitude 0,
				// longitude 0.
				double latitude=data.getDoubleExtra("aroundLat", 0.00);
				double longitude=data.getDoubleExtra("aroundLng", 0.00);
				marker=MapUtils.addMarker(latitude,longitude, R.drawable.location, baiduMap, 0, true);
			}else if(requestCode==4){//查看照片result
				// Returning from the preview with OK reopens the camera, which lets the user
				// retake the photo.
				onClick(cameraLayout);
			}
		}
	}
	@Override
	public void initData() {
		drawerLayout = (DrawerLayout) findViewById(R.id.id_drawerLayout);
		drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerStateChanged(int newState) {

			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
			}
			@Override
			public void onDrawerOpened(View drawerView) {
			}
			@Override
			public void onDrawerClosed(View drawerView) {

			}
		});
		// The drawer starts locked closed; only `openDrawer` unlocks it.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
		// Both clients are created once and reused, so calling this again does not stack
		// callbacks. `userInfoRequest` fetches the user data through `getVersionInfo`.
		if(userInfoRequest == null){
			userInfoRequest = RequestFactory.getInstance().createRequest(new SubmitUserInfoCallback(this), UserResult.class);
		}
		FreebirdRequests.getVersionInfo(userInfoRequest);
		
		if(client == null){
			client = RequestFactory.getInstance().createRequest(new SubmitSignCallback(this), ResponseBean.class);
		}
	} 
	
	/**
	 * Report `i` fills approver slot `i + 1`. Only slots 1 to 4 exist: for a longer list,
	 * `loadProcessImage` and `setProcessName` ignore the extra entries, and `showProcessSteps`
	 * makes the layout visible without setting item visibility.
	 */
	final void addReportItems() {
		if (hasReports()) {
			for (int i = 0; i < reports.size(); i++) {
				loadProcessImage(reports.get(i).getReprottoImageUrl(), i + 1);
				setProcessName(reports.get(i).getReprottoName(), i + 1);
			}
			showProcessSteps(reports.size());
		}
	}

	private boolean hasReports() {
		return reports != null && reports.size() != 0;
	}

	@Override
	protected void onResume() {
		// Forwards the lifecycle to the map view, as the map SDK requires, here and in `onPause`.
		mapView.onResume();
		super.onResume();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_menu_back: //返回
			AppUtil.hideKeyboard(this);
			finish();
			break;
		case R.id.rl_carema:
			// The analytics event is logged only when the camera is actually opened. Request code
			// 2 matches the camera branch in `onActivityResult`.
			if(!TextUtils.isEmpty(location)){
				MobclickAgent.onEvent(SubmitActivity.this, "fieldcheck_page", getString(R.string.fieldcheck_page_photo));
				photoUri =ImageUtils.openCameraForResult(SubmitActivity.this, 2);
			}
			break;
		case R.id.camera:
			if(!StringUtil.isEmpty(imagePath)){
				Intent linent=new Intent(this,ShowImageActivity.class);
				linent.putExtra("url", imagePath);
				// Refreshes `location` from the shown address before passing it to the preview
				// screen.
				location=addressDetail.getText().toString();
				linent.putExtra("location",location );
				linent.putExtra("time",time);
				startActivityForResult(linent,4);
				ActivityTransition.slideInNext(SubmitActivity.this);
			}		
			break;
		case R.id.rl_address:
			startActivityForResult(new Intent(SubmitActivity.this,LocationPoiActivity.class), 3);
			ActivityTransition.slideInNext(SubmitActivity.this);
			break;
		case R.id.tv_select:
		case R.id.tv_sele:
			AppUtil.hideKeyboard(this);
			break;
		case R.id.submit:
			MobclickAgent.onEvent(SubmitActivity.this, "fieldcheck_page", getString(R.string.fieldcheck_page_submit));
			// A rapid second tap is dropped so the record is not sent twice.
			if (AppUtil.isDoubleClick())
				break;
			// While the `approving` preference is set, nothing is sent; the user sees a notice and
			// is sent home after 3000 ms.
			boolean approving = PrefUtil.getBoolean("approving", false);
			if (approving) {
				DialogUtil.showOnlyTitleDialog(SubmitActivity.this, "主人，你的信息管理员还在审核。\n先体验一下别的功能吧~");
				Handler handler = new Handler();
				Runnable runnable = new NavigateHomeRunnable(SubmitActivity.this);
				handler.postDelayed(runnable, 3000);
				break;
			}
			// The time is taken at submit, not at capture, and drawn on the photo together with
			// the address. `photoUrl` is rebuilt from `imagePath` each time.
			time=DateUtil.formatNow("yyyy/MM/dd HH:mm");
			photoUrl = ImageUtils.addWatermarkAndEncode(imagePath,cameraIcon, time, addressDetail.getText().toString(),false);
			// An empty declaration or company is sent as null. A non-empty one is sent trimmed.
			// The check uses the untrimmed length, so three spaces pass it and are sent as an
			// empty string.
			if(declareEdit.getText().length()>0){
				 if(companyEdit.getText().length()>0){
					 setFreeBirdDialogShowOrCancle(true);
					 FreebirdRequests.submitOuttingRecord(client, addressDetail.getText().toString(), photoUrl, reasonId, declareEdit.getText().toString().trim(), companyEdit.getText().toString().trim());
				  }else{
					  setFreeBirdDialogShowOrCancle(true);
					  FreebirdRequests.submitOuttingRecord(client, addressDetail.getText().toString(), photoUrl, reasonId, declareEdit.getText().toString().trim(), null);
				  }
			}else{
				if(companyEdit.getText().length()>0){
					setFreeBirdDialogShowOrCancle(true);
					FreebirdRequests.submitOuttingRecord(client, addressDetail.getText().toString(), photoUrl, reasonId , null, companyEdit.getText().toString().trim());
				}else{
					setFreeBirdDialogShowOrCancle(true);
					FreebirdRequests.submitOuttingRecord(client, addressDetail.getText().toString(), photoUrl, reasonId , null, null);
				}
			}
			break;
		default:
			break;
		}
	}



	@Override
	public void onItemSelected(OptionType type, SelectBean bean) {
		switch (type) {
		case SIGNINREASON:
			// The value holds the category id written by `showReasonMenu`, so it parses as a long.
			reasonId = Long.parseLong(bean.getValue());
			reasonWidget.getmCheckText().setText(bean.getTitle());
			if(reasonWidget.getmCheckText().getText().equals("拜访客户")){
					companyLayout.setVisibility(view.VISIBLE);
					lineView.setVisibility(view.VISIBLE);
					isVisit = true;
			}else{
					companyLayout.setVisibility(view.GONE);
					lineView.setVisibility(view.GONE);
					companyEdit.setText("");
					isVisit = false;
					
			}
			updateSubmitButton();
			reasonTitle=bean.getTitle();
			break;
		}
		closeDrawer();
	}

	@Override
	public void onBeanSelected(SelectBean bean) {
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open drawer and consumes the key; only when no drawer is visible
		// does it leave the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (drawerLayout.isDrawerVisible(Gravity.END)){
				closeDrawer();
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onItemSelectedWithCallback(OptionType optionType,
			ItemSelectCallback itemSelectCallback) {
		
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		if(baiduMap!=null){
		    baiduMap.setMyLocationEnabled(false);
		    baiduMap=null;
		}
		if(mapView!=null){
			mapView.destroyDrawingCache();
			mapView.onDestroy();
			mapView=null;
		}
		MapUtils.stopLocation();
		super.onDestroy();
		System.gc();
	}  

	private void setProcessItems(boolean visible1, boolean visible2,
			boolean visible3, boolean visible4) {
		setProcessItemVisible(visible1, 1);
		setProcessLineVisible(visible2, 1);
		setProcessItemVisible(visible2, 2);
		setProcessLineVisible(visible3, 2);
		setProcessItemVisible(visible3, 3);
		setProcessLineVisible(visible4, 3);
		setProcessItemVisible(visible4, 4);
	}
	/**
	 * 审批人头像与名字设置
	 * @param itemCount
	 */
	public void showProcessSteps(int itemCount) {
		processLayout.setVisibility(View.VISIBLE);
		switch (itemCount) {
		case 1:
			setProcessItems(true, false, false, false);
			break;
		case 2:
			setProcessItems(true, true, false, false);
			break;
		case 3:
			setProcessItems(true, true, true, false);
			break;
		case 4:
			setProcessItems(true, true, true, true);
			break;
		}
	}
	/**
	 * The default logo is the placeholder while loading or on failure; an index outside 1 to 4
	 * does nothing.
	 */
	public void loadProcessImage(String url, int index) {
		switch (index) {
		case 1:
			ActionBarHelper.displayImage(getApplicationContext(), url, processIcon1, R.drawable.defaultlogo);
			break;
		case 2:
			ActionBarHelper.displayImage(getApplicationContext(), url, processIcon2, R.drawable.defaultlogo);
			break;
		case 3:
			ActionBarHelper.displayImage(getApplicationContext(), url, processIcon3, R.drawable.defaultlogo);
			break;
		case 4:
			ActionBarHelper.displayImage(getApplicationContext(), url, processIcon4, R.drawable.defaultlogo);
			break;
		}
	}
	public void setProcessName(String name, int index) {
		switch (index) {
		case 1:
			processName1.setText(name);
			break;
		case 2:
			processName2.setText(name);
			break;
		case 3:
			processName3.setText(name);
			break;
		case 4:
			processName4.setText(name);
			break;
		}
	}
	public void setProcessLineVisible(boolean visible, int index) {
		int visibility = visible ? View.VISIBLE : View.GONE;
		switch (index) {
		case 1:
			processLine1.setVisibility(visibility);
			break;
		case 2:
			processLine2.setVisibility(visibility);
			break;
		case 3:
			processLine3.setVisibility(visibility);
			break;
		}
	}
	public void setProcessItemVisible(boolean visible, int index) {
		int visibility = visible ? View.VISIBLE : View.GONE;
		switch (index) {
		case 1:
			processItem1.setVisibility(visibility);
			break;
		case 2:
			processItem2.setVisibility(visibility);
			break;
		case 3:
			processItem3.setVisibility(visibility);
			break;
		case 4:
			processItem4.setVisibility(visibility);
			break;
		}
	}
	
}
