/*
 * Shows a form for correcting a single clock-in or clock-out, where the `type` extra chooses which
 * one, and submits it with an address, coordinates, a picked time and a written declaration.
 * `initUI` finds the views and starts a location lookup, and the lookup's result is
 * reverse-geocoded into the address field. `initData` requests the approval staff list and
 * prepares the submit client. `MyHandler` reads result messages and either fills up to four
 * approval steps or closes the screen after a successful submit. `refreshSubmitButton` runs after
 * every change to text, address or time, and enables submit only when all inputs are present.
 */
package com.calrero.freebird.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.app.FreeBirdConstant;
import com.calrero.freebird.listener.TextResultListener;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.AbnormalResult;
import com.calrero.freebird.request.result.AbnormalResult.ApproveStaff;
import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.util.ActivityTransition;
import com.calrero.freebird.util.DateUtil;
import com.calrero.freebird.util.DensityUtils;
import com.calrero.freebird.util.MapUtils;
import com.calrero.freebird.widget.ChooseDateWindow;
import com.calrero.freebird.widget.DateView;
import com.calrero.freebird.widget.SingleFormWidget;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.RequestFactory;
import com.calrero.swift.annotation.marker.ResponseBean;
import com.calrero.swift.util.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AbnormityActivity extends BaseActivity implements OnClickListener,
		TextResultListener {
	/**
	 * Defaults to 1 and is overwritten from the "type" extra; 2 labels the time row as the actual
	 * off-work time, any other value as on-work time, and the value is sent with the submit
	 * request.
	 */
	int type = 1;
	static Animation animation = null;
	SingleFormWidget workTipWidget;
	Marker mapMarker = null;
	/**
	 * Replaced by each successful staff-list result and cleared on a failed one; its size picks
	 * how many approval steps are shown.
	 */
	List<ApproveStaff> approveStaffs = null;
	private ScrollView scrollView;
	private EditText declareInput;
	/**
	 * Sizes start as dp values; `initUI` overwrites each one with its pixel equivalent.
	 */
	private int largeTextSize = 26;
	private int smallTextSize = 22;
	private int mediumTextSize = 30;
	private View line1, line2, line3;// 分隔线
	private ImageView processIcon1, processIcon2, processIcon3, processIcon4;// 流程的头像
	private TextView processName1, processName2, processName3, processName4;// 流程员工的姓名
	// 流程包裹在一个linearLayout里控制显示和隐藏
	private LinearLayout processItem1Layout, processItem2Layout,
			processItem3Layout, processItem4Layout;
	private LinearLayout processLayout;
	/**
	 * Read by `configureDateView` and `updateSubmitTime`; when `dateParts[0]` is blank, both fall
	 * back to the punch time itself.
	 */
	String[] dateParts = new String[3];
	private Button submitButton;
	/**
	 * A yyyyMMddHHmmss string rebuilt by `updateSubmitTime`; it is empty while no time has been
	 * picked, and an empty value keeps submit disabled.
	 */
	private String submitTime;
	/**
	 * `MyHandler` holds this activity only through a weak reference, so a queued message cannot
	 * keep a finished screen in memory.
	 */
	final Handler handler = new MyHandler(this);
	/**
	 * Sent as the first value of the submit request; it stays 0 until `updateDate` stores a
	 * timestamp.
	 */
	long punchTime;
	private RelativeLayout addressLayout;
	TextView addressView;
	/**
	 * Coordinates are kept as strings made from doubles, set either by reverse geocoding or by the
	 * place picker; both must be non-empty before submit is enabled.
	 */
	String longitude, latitude;
	String dateText = "";
	ImageView arrowImage;
	ImageView cellImage;
	/**
	 * The yyyyMMddHHmmss string last passed to `buildDateList`; `updateSubmitTime` treats an empty
	 * value as "no time chosen".
	 */
	String pickedTime;
	/**
	 * Created once in `initData` and reused by later calls.
	 */
	BaseRequest<?> approveRequest;

	/**
	 * Positions 1 to 4 map to the four process icons and any other position is ignored; the
	 * default logo is the placeholder image.
	 */
	public void loadStaffPhoto(String url, int position) {
		switch (position) {
		case 1:
			ActionBarHelper.displayImage(getApplicationContext(), url,
					this.processIcon1, R.drawable.defaultlogo);
			break;
		case 2:
			ActionBarHelper.displayImage(getApplicationContext(), url,
					this.processIcon2, R.drawable.defaultlogo);
			break;
		case 3:
			ActionBarHelper.displayImage(getApplicationContext(), url,
					this.processIcon3, R.drawable.defaultlogo);
			break;
		case 4:
			ActionBarHelper.displayImage(getApplicationContext(), url,
					this.processIcon4, R.drawable.defaultlogo);
			break;
		}
	}

	public void setStaffName(String name, int position) {
		switch (position) {
		case 1:
			this.processName1.setText(name);
			break;
		case 2:
			this.processName2.setText(name);
			break;
		case 3:
			this.processName3.setText(name);
			break;
		case 4:
			this.processName4.setText(name);
			break;
		}
	}

	/**
	 * Separator lines sit between the four items, so line n is shown or hidden together with item
	 * n+1.
	 */
	public void setLineVisible(boolean visible, int position) {
		switch (position) {
		case 1:
			this.line1.setVisibility(visible ? View.VISIBLE : View.GONE);
			break;
		case 2:
			this.line2.setVisibility(visible ? View.VISIBLE : View.GONE);
			break;
		case 3:
			this.line3.setVisibility(visible ? View.VISIBLE : View.GONE);
			break;
		}
	}

	/**
	 * Like the other position setters, this ignores positions outside 1 to 4.
	 */
	public void setProcessItemVisible(boolean visible, int position) {
		switch (position) {
		case 1:
			this.processItem1Layout.setVisibility(visible ? View.VISIBLE
					: View.GONE);
			break;
		case 2:
			this.processItem2Layout.setVisibility(visible ? View.VISIBLE
					: View.GONE);
			break;
		case 3:
			this.processItem3Layout.setVisibility(visible ? View.VISIBLE
					: View.GONE);
			break;
		case 4:
			this.processItem4Layout.setVisibility(visible ? View.VISIBLE
					: View.GONE);
			break;
		}
	}

	// 设置流程步骤的显示，参数表示流程步骤的步数
	public void showProcessSteps(int number) {
		// The container is shown for any number, but only 1 to 4 change the items; for example, 5
		// staff leaves item visibility as it was, and `showApproveStaffs` also drops the fifth
		// photo and name.
		this.processLayout.setVisibility(View.VISIBLE);
		switch (number) {
		case 1:// 只有一步
			setProcessItemsVisible(true, false, false, false);
			break;
		case 2:
			setProcessItemsVisible(true, true, false, false);
			break;
		case 3:
			setProcessItemsVisible(true, true, true, false);
			break;
		case 4:
			setProcessItemsVisible(true, true, true, true);
			break;
		}
	}

	// 设置各流程步骤及其前面分隔线的显示
	private void setProcessItemsVisible(boolean b, boolean b2, boolean b3,
			boolean b4) {
		// Each step after the first is paired with the line before it; for 2 steps, item1, line1
		// and item2 show while line2, item3, line3 and item4 are hidden.
		this.setProcessItemVisible(b, 1);
		this.setLineVisible(b2, 1);
		this.setProcessItemVisible(b2, 2);
		this.setLineVisible(b3, 2);
		this.setProcessItemVisible(b3, 3);
		this.setLineVisible(b4, 3);
		this.setProcessItemVisible(b4, 4);
	}

	// handler接受数据
	private static class MyHandler extends Handler {
		WeakReference<AbnormityActivity> mActivity;

		MyHandler(AbnormityActivity activity) {
			mActivity = new WeakReference<AbnormityActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// The reference may already be cleared, in which case the message is dropped.
			AbnormityActivity theActivity = mActivity.get();
			if (theActivity == null) {
				return;
			}
			// On success, the type of `msg.obj` tells the two requests apart: `AbnormalResult` is
			// the staff list and `BaseBeanResult` is the submit reply. Any other object leaves the
			// loading dialog showing.
			switch (msg.what) {
			case FreeBirdConstant.NET_REQUES_SUCEES:
				if (msg.obj instanceof AbnormalResult) {
					theActivity.setDialogShowOrCancle(false);
					AbnormalResult obj = (AbnormalResult) msg.obj;
					// `isSuccess` returns a Boolean, so it is null-checked before unboxing; null
					// counts as failure.
					if (obj.isSuccess() != null && obj.isSuccess()) {
						theActivity.approveStaffs = obj.getData().getApproveStaffs();
						theActivity.showApproveStaffs();
					} else {
						// On failure, the old list is cleared so `hasApproveStaffs` reports none.
						if (theActivity.approveStaffs != null)
							theActivity.approveStaffs.clear();
						 theActivity.showToast(obj.getMsg());

					}
				} else if (msg.obj instanceof BaseBeanResult) {
					theActivity.setDialogShowOrCancle(false);
					BaseBeanResult obj = (BaseBeanResult) msg.obj;
					if (obj.isSuccess() != null && obj.isSuccess()) {
						theActivity.showToast("提交成功");
						// The screen closes only after a successful submit; a failed one stays
						// open and shows the server message.
						theActivity.finish();
					} else {
						theActivity.showToast(obj.getMsg());
					}
				}

				break;
			// A network failure shows the same submit-failure text, whichever request failed.
			case FreeBirdConstant.NET_REQUES_FAIL:
				theActivity.setDialogShowOrCancle(false);
				theActivity.showToast(theActivity.getString(R.string.submit_fail));
				break;
			}

		}
	}

	private boolean hasApproveStaffs() {
		if (approveStaffs == null || approveStaffs.size() == 0) {
			return false;
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 把DateView里面显示的日期加入list的dateList集合里面
	 */
	private ArrayList<String> buildDateList(String punchTime) {
		// Side effect: this stores the punch string as `pickedTime`, which `updateSubmitTime`
		// needs before it can build a submit time.
		this.pickedTime = punchTime;
		ArrayList<String> dateList = new ArrayList<String>();
		// The first day entry makes a round trip from yyyyMMddHHmmss through the yyyy年MM月dd日 form
		// and back to "dd"; the second entry takes "dd" straight from the punch string.
		dateList.add(DateUtil.formatDate(DateUtil.formatDate(DateUtil
				.formatDate(punchTime, "yyyyMMddHHmmss", "yyyy年MM月dd日")),
				"yyyy年MM月dd日", "dd"));
		dateList.add(DateUtil.formatDate(punchTime, "yyyyMMddHHmmss", "dd"));
		return dateList;
	}

	/**
	 * Returns 24 zero-padded strings, "00" to "23", so picked values join directly into the HHmm
	 * part of `submitTime`.
	 */
	private ArrayList createHourList() {
		ArrayList hourList = new ArrayList();
		for (int i = 0; i < 24; i++) {
			if (i < 10) {
				hourList.add("0" + i);
			} else {
				hourList.add("" + i);
			}
		}
		return hourList;
	}

	/**
	 * Returns 60 zero-padded strings, "00" to "59".
	 */
	private ArrayList createMinuteList() {
		ArrayList minuteList = new ArrayList();
		for (int i = 0; i < 60; i++) {
			if (i < 10) {
				minuteList.add("0" + i);
			} else {
				minuteList.add("" + i);
			}
		}
		return minuteList;
	}

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup frameLayout) {
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 1);
		view = inflater.inflate(R.layout.activity_abnormity, frameLayout, false);
		view.findViewById(R.id.ib_menu_back).setOnClickListener(this);
		// The dp sizes are converted to pixels once per inflation.
		largeTextSize = DensityUtils.dipToPx(this, largeTextSize);
		mediumTextSize = DensityUtils.dipToPx(this, mediumTextSize);
		smallTextSize = DensityUtils.dipToPx(this, smallTextSize);
		declareInput = (EditText) view.findViewById(R.id.et_declare);
		declareInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit re-checks the length limits and the enabled state.
				refreshSubmitButton();
			}
		});
		touchhideinput = true;
		// The label follows `type`: 2 gives the off-work wording and anything else the on-work
		// wording.
		workTipWidget = (SingleFormWidget) view.findViewById(R.id.work_tip);
		((TextView) workTipWidget.findViewById(R.id.text_name))
				.setText(type == 2 ? "实际下班时间" : "实际上班时间");
		// The widget reports taps through `onResult`, which opens the time picker.
		this.workTipWidget.setListener(this);

		submitButton = (Button) view.findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
		// Submit starts disabled; only `refreshSubmitButton` makes it clickable.
		submitButton.setClickable(false);
		submitButton.setFocusable(false);

		scrollView = (ScrollView) view.findViewById(R.id.scView);

		addressView = (TextView) view.findViewById(R.id.tv_address_detial);
		arrowImage = (ImageView) view.findViewById(R.id.dc_arrow);
		cellImage = (ImageView) view.findViewById(R.id.dc_cell);
		addressLayout = (RelativeLayout) view.findViewById(R.id.rl_address);
		line1 = view.findViewById(R.id.line1);
		line2 = view.findViewById(R.id.line2);
		line3 = view.findViewById(R.id.line3);
		processIcon1 = (ImageView) view.findViewById(R.id.cim_process_icon1);
		processIcon2 = (ImageView) view.findViewById(R.id.cim_process_icon2);
		processIcon3 = (ImageView) view.findViewById(R.id.cim_process_icon3);
		processIcon4 = (ImageView) view.findViewById(R.id.cim_process_icon4);
		processName1 = (TextView) view.findViewById(R.id.tv_process_name1);
		processName2 = (TextView) view.findViewById(R.id.tv_process_name2);
		processName3 = (TextView) view.findViewById(R.id.tv_process_name3);
		processName4 = (TextView) view.findViewById(R.id.tv_process_name4);
		processLayout = (LinearLayout) view.findViewById(R.id.ll_process);
		processItem1Layout = (LinearLayout) view
				.findViewById(R.id.ll_process_item1);
		processItem2Layout = (LinearLayout) view
				.findViewById(R.id.ll_process_item2);
		processItem3Layout = (LinearLayout) view
				.findViewById(R.id.ll_process_item3);
		processItem4Layout = (LinearLayout) view
				.findViewById(R.id.ll_process_item4);

		addressLayout.setOnClickListener(this);
		// Locating starts last because its callbacks touch `addressView` and the arrow images
		// found above.
		loadCurrentAddress();
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_address:
			// Request code 3 is the one `onActivityResult` checks for.
			startActivityForResult(new Intent(this, LocationPoiActivity.class),
					3);
			ActivityTransition.slideInNext(this);
			break;
		case R.id.ib_menu_back:
			finish();
			break;
		case R.id.submit:
			// 提交
			updateSubmitTime();
			String address = addressView.getText().toString().trim();
			// The loading dialog stays up until a result message hides it.
			setDialogShowOrCancle(true);
			FreebirdRequests.submitAttendanceRecord(client, punchTime, type,
					submitTime, address, longitude, latitude, declareInput
							.getText().toString());
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for request 3 is used. A missing coordinate extra defaults to 0 and
		// becomes the string "0.0", which is not empty and so still counts for enabling submit.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 3) {
				addressView.setText(data.getStringExtra("adressDetail"));
				if (mapMarker != null) {
					mapMarker.remove();
				}
				latitude = data.getDoubleExtra("aroundLat", 0) + "";
				longitude = data.getDoubleExtra("aroundLng", 0) + "";
				refreshSubmitButton();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Location updates stop before the activity is torn down, so the listener cannot touch
		// destroyed views.
		MapUtils.stopLocation();
		super.onDestroy();
		System.gc(); // 主动调用垃圾回收机制
	}

	/**
	 * 记录打卡时间，并在有DateView时配置它
	 */
	private void updateDate(long timestamp, String punchTime,
			DateView choiceDateView) {
		this.punchTime = timestamp;
		// Only the timestamp is stored when no `DateView` is given.
		if (choiceDateView != null)
			configureDateView(choiceDateView, punchTime);
	}

	public void loadCurrentAddress() {
		// The address is cleared and the images hidden while locating; `reverseGeocode` shows the
		// images again.
		addressView.setText("");
		arrowImage.setVisibility(View.GONE);
		cellImage.setVisibility(View.GONE);
		MapUtils.startLocation(getApplicationContext(), 2000,
				new BDLocationListener() {
					@Override
					public void onReceiveLocation(BDLocation location) {
						// Fixes with a latitude or longitude of 0.0 or `Double.MIN_VALUE` are
						// skipped. The first usable fix stops further updates before geocoding.
						if (location.getLatitude() != Double.MIN_VALUE
								&& location.getLatitude() != 0.0
								&& location.getLongitude() != 0.0
								&& location.getLongitude() != Double.MIN_VALUE) {
							MapUtils.stopLocation();
							reverseGeocode(new LatLng(location.getLatitude(),
									location.getLongitude()), true);
						}
					}
				});
	}

	public void reverseGeocode(LatLng latLng, boolean needMark) {
		MapUtils.reverseGeocode(latLng.latitude, latLng.longitude,
				new BDLocationListener() {
					@Override
					public void onReceiveLocation(BDLocation location) {
						// The images are restored even when geocoding returns nothing.
						arrowImage.setVisibility(View.VISIBLE);
						cellImage.setVisibility(View.VISIBLE);
						addressView.setMaxLines(2);
						// On a null result, any earlier coordinates are left as they were, so
						// submit stays disabled if none were ever set.
						if(location==null){
							showToast("未获取到定位信息");
							return;
						}
						// Coordinates come from the geocode result, not from the `latLng` passed
						// in.
						latitude = location.getLatitude() + "";
						longitude = location.getLongitude() + "";
						if (location.getAddrStr() != null) {
							addressView.setText(location.getAddrStr());
						} else {
							// Without a full address string, one is built from province, city and
							// district, plus the street, or "附近" when the street is blank.
							addressView
									.setText(location.getProvince()
											+ location.getCity()
											+ location.getDistrict()
											+ (!StringUtil.isBlank(location
													.getStreet()) ? location
													.getStreet() : "附近"));
						}
						if (location != null && mapMarker != null) {// 有定位结果
							mapMarker.remove();

						}

						refreshSubmitButton();
					}
				});
	}

	/**
	 * 存放在DateView的dateParts[0第几天，1时，2分]
	 */
	private void configureDateView(DateView choiceDateView, String punchTime) {
		choiceDateView.setTag("日", "时", "分");
		choiceDateView.setType(4);
		choiceDateView.setList(buildDateList(punchTime), createHourList(),
				createMinuteList());

		choiceDateView.setBackgroundItem1(20);
		choiceDateView.setBackgroundItem2(25);
		choiceDateView.setBackgroundItem3(25);
		choiceDateView.setBackgroundResource(R.color.color_f0f0f0);
		choiceDateView.setSelectItemSize(new int[] { 20, 25, 25 });
		// A non-blank `dateParts[0]` restores the earlier picks; otherwise the picker preselects
		// the punch time's day, hour and minute.
		if (!StringUtil.isBlank(dateParts[0])
				&& !StringUtil.isBlank(dateParts[0])
				&& !StringUtil.isBlank(dateParts[0]))
			choiceDateView.setDate(dateParts[0], dateParts[1], dateParts[2], "");
		else
			choiceDateView.setDate(DateUtil.formatDate(punchTime,
					"yyyyMMddHHmmss", "dd"), DateUtil.formatDate(punchTime,
					"yyyyMMddHHmmss", "HH"), DateUtil.formatDate(punchTime,
					"yyyyMMddHHmmss", "mm"), "");

		choiceDateView.setVisibility(View.VISIBLE);
		// This refresh is needed because `buildDateList` has just changed `pickedTime`.
		refreshSubmitButton();
	}

	/**
	 * 把dateParts拼成submitTime
	 */
	private void updateSubmitTime() {
		// With no picked time, `submitTime` becomes empty, which disables submit.
		if (StringUtil.isEmpty(pickedTime)) {
			submitTime = "";
			return;
		}
		// A malformed `dateParts` leaves the previous `submitTime` unchanged.
		if (dateParts == null || dateParts.length != 3) {
			return;
		}
		if (!StringUtil.isBlank(dateParts[0]) && // 选择了时间
				!StringUtil.isBlank(dateParts[0])
				&& !StringUtil.isBlank(dateParts[0])) {
			// When the chosen day matches the punch day, the punch date's yyyyMMdd is kept and
			// hour, minute and "00" seconds are appended; for example, "08" and "30" add "083000".
			if (DateUtil.formatDate(pickedTime, "yyyyMMddHHmmss", "dd").equals(
					dateParts[0].substring(0, dateParts[0].length()))) {
				submitTime = DateUtil.formatDate(pickedTime,
						"yyyyMMddHHmmss", "yyyyMMdd")
						+ dateParts[1] + dateParts[2] + "00";
			} else {
				// Otherwise the date part comes from the yyyy年MM月dd日 round trip of `pickedTime`,
				// and only the hour and minute are taken from `dateParts`.
				submitTime = DateUtil.formatDate(DateUtil.formatDate(
						DateUtil.formatDate(pickedTime, "yyyyMMddHHmmss",
								"yyyy年MM月dd日")), "yyyy年MM月dd日", "yyyyMMdd")
						+ dateParts[1] + dateParts[2] + "00";
			}
		} else {// 没有选择时间
			// With nothing chosen, the punch time is submitted as it is.
			submitTime = pickedTime;
		}
	}

	final void refreshSubmitButton() {
		// The submit time is refreshed first, because the final check below reads it.
		updateSubmitTime();
		// Over 500 characters shows a warning and disables submit; exactly 500 is allowed.
		if (declareInput.getText().toString().length() > 500) {
			showToast("您输入的文字过多，请修改");
			submitButton.setClickable(false);
			submitButton.setFocusable(false);
			submitButton.setBackgroundResource(R.drawable.btn_default_bottom_selector);
			submitButton.setTextColor(getResources().getColor(
					R.color.color_999999));

		} else if (declareInput.getText().toString().length() < 1) {
			submitButton.setClickable(false);
			submitButton.setFocusable(false);
			submitButton.setBackgroundResource(R.drawable.btn_default_bottom_selector);
			submitButton.setTextColor(getResources().getColor(
					R.color.color_999999));
		} else if (!StringUtil.isEmpty(addressView.getText().toString().trim())
				&& !StringUtil.isEmpty(latitude)
				&& !StringUtil.isEmpty(longitude)
				&& !StringUtil.isEmpty(submitTime)) {
			submitButton.setClickable(true);
			submitButton.setFocusable(true);
			submitButton.setBackgroundResource(R.drawable.btn_yellow_bottom_selector);
			submitButton.setTextColor(getResources().getColor(
					R.color.color_333333));
		} else {
			submitButton.setClickable(false);
			submitButton.setFocusable(false);
			submitButton.setBackgroundResource(R.drawable.btn_default_bottom_selector);
			submitButton.setTextColor(getResources().getColor(
					R.color.color_999999));
		}
	}

	public void showDatePicker() {
		// A new picker is built on every call and reports its result through
		// `AbnormityDateResultListener`.
		ChooseDateWindow picker = new ChooseDateWindow(this,
				new AbnormityDateResultListener(this));
		// The picker's `DateView` is filled from the current punch time before it is shown.
		updateDate(this.punchTime, dateText, picker.getDateView());
		picker.setTitle("请选择打卡时间");
		picker.showAtLocation((View) findViewById(R.id.ll_submit), Gravity.BOTTOM, 0,
				0);
	}

	@Override
	public void onResult(String param) {
		if ("onClickDakaType".equals(param)) {
			showDatePicker();
		}
	}

	@Override
	public void initData() {
		// The staff-list request is created once, but every `initData` call shows the dialog and
		// asks for the list again.
		if (approveRequest == null) {
			approveRequest = RequestFactory.getInstance().createRequest(
					new AbnormityResultCallback(this), AbnormalResult.class);
		}
		setDialogShowOrCancle(true);
		FreebirdRequests.getInviteStatus(approveRequest);
		// `onClick` passes `client` straight to the submit call, so it has to exist before submit
		// can be pressed.
		if (client == null) {
			client = RequestFactory.getInstance().createRequest(
					new AbnormityCheckCallback(this), BaseBeanResult.class);
		}

	}

	final void showApproveStaffs() {
		if (hasApproveStaffs()) {
			// Staff i fills step i+1; entries beyond the fourth are ignored by the position
			// setters.
			for (int i = 0; i < approveStaffs.size(); i++) {
				loadStaffPhoto(approveStaffs.get(i).getStaffPhoto(), i + 1);
				setStaffName(approveStaffs.get(i).getStaffName(), i + 1);
			}
			showProcessSteps(approveStaffs.size());
		}
	}
}
