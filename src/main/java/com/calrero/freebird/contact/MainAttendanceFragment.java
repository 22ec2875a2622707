/*
 * Drives the attendance home screen: it shows today's or yesterday's work card, the punch buttons,
 * the red tips and the shortcuts to other screens. initData binds the views, draws the screen from
 * the UserHomeResult JSON cached in PrefUtil and builds each request once with a callback object
 * that holds this fragment. applyHomeResult pushes home data into the day pager, badges, buttons
 * and cache, and refreshForm/applyForm redraw the page given by attState. A tap on the work-on or
 * work-off button goes through switchToCheckIn and isCheckedIn, then either checkGpsThenSign and
 * locateAndSign or the time dialog from showSignDialog. handleSignAction maps a numeric sign code
 * to a location request or a screen, and reads the shared location field.
 */
package com.calrero.freebird.contact;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.calrero.freebird.R;
import com.calrero.freebird.activity.AbnormityActivity;
import com.calrero.freebird.activity.BusinessRequestActivity;
import com.calrero.freebird.activity.CommonWebViewActivity;
import com.calrero.freebird.activity.CompanyCodeActivity;
import com.calrero.freebird.activity.DeptAdminActivity;
import com.calrero.freebird.activity.LeaveRequestActivity;
import com.calrero.freebird.activity.SubmitActivity;
import com.calrero.freebird.activity.SystemMessageActivity;
import com.calrero.freebird.activity.WuXianYiJinActivity;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseFragment;
import com.calrero.freebird.event.LocationEvent;
import com.calrero.freebird.event.UserHomeEvent;
import com.calrero.freebird.event.WorkNoticeEvent;
import com.calrero.freebird.modle.LocationBean;
import com.calrero.freebird.modle.UserHomeAttForm;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.FutureAttendanceDateResult;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.freebird.request.result.UserHomeResult;
import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.util.ChatNotificationManager;
import com.calrero.freebird.util.DateUtil;
import com.calrero.freebird.util.MapUtils;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.util.TimeAlertDialog;
import com.calrero.freebird.util.TimeDialog;
import com.calrero.freebird.util.UrlConfig;
import com.calrero.freebird.view.BaseViewPager;
import com.calrero.freebird.widget.CircleImageView;
import com.calrero.freebird.widget.RoundProgressBar;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.RequestFactory;
import com.calrero.swift.pulltorefresh.library.Mode;
import com.calrero.swift.pulltorefresh.library.PullToRefreshScrollView;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.widget.ScaleFrameLayout;
import com.calrero.swift.widget.ScaleTextView;
import com.umeng.analytics.MobclickAgent;

public class MainAttendanceFragment extends BaseFragment implements
		View.OnClickListener {
	private final String NETE = null;

	private final boolean flagA = true;
	private final boolean flagB = true;
	/**
	 * Hour and minute strings that showSignDialog sets in the time dialog: the on pair for
	 * signType 1, the off pair for any other type. All four start at "00".
	 */
	private String onHour = "00";
	private String onMinute = "00";
	private String offMinute = "00";
	private String offHour = "00";

	/**
	 * Total worked minutes of the shown card, workHour * 60 + workMin. For example 8 hours 30
	 * minutes gives 510, which updateProgress passes to the round progress bar.
	 */
	private int progressMinutes = 0;

	long lastTime = 0L;

	private BaseViewPager viewPager;
	private DrawerLayout drawerLayout;

	private CircleImageView leftIcon;
	private TextView centerTitle;

	private RelativeLayout normalWork;
	private TextView dateText;
	private TextView weekText;

	private TextView workHourText;
	private TextView workMinuteText;

	private TextView progressText;

	private ImageView yesterdayArrow;
	private ImageView todayArrow;

	private ImageView workTimeTip;
	private ImageView checkOutTip;
	private ImageView leaveTip;
	private ImageView expenseTip;
	private ImageView insuranceTip;
	private ImageView travelTip;
	private TextView approvalTip;
	private Button workOnButton;
	private Button workOffButton;
	private View centerLine;

	private LinearLayout bottomBar;

	private RelativeLayout topHalf;
	private TextView companyText;
	private RelativeLayout leftMenu;

	private ScaleFrameLayout newFrame;
	private TextView tag1;
	private TextView tag2;
	private LinearLayout tagBackground;
	private LinearLayout restLayout;
	private ScaleTextView firstLineText;
	private ScaleTextView secondLineText;
	private TextView weekRest;
	private TextView dateRest;

	private LinearLayout checkOutLayout;

	/**
	 * noNetTip and topHalfLayout are each other's opposites: with no cached home JSON, initData
	 * shows the tip and hides the top half.
	 */
	TextView noNetTip;
	LinearLayout topHalfLayout;
	private RoundProgressBar progressBar;
	/**
	 * Worked time as text, such as "8小时30分". updateProgressText finds the 小时 and 分 markers in it
	 * to style the digits apart from the units.
	 */
	private String workTimeText;
	/**
	 * handleSignAction reads its longitude and latitude for codes 0, 1, 4, 6, 7 and 10, so it must
	 * hold a fix before any of those codes runs.
	 */
	LocationBean location;

	/**
	 * Each request is created once in initData with a callback bound to this fragment, and the
	 * same object is reused for every later call of the matching FreebirdRequests method.
	 */
	BaseRequest<?> homeRequest;
	BaseRequest<?> workTimeRequest;
	private BaseRequest<?> onWorkRequest;
	private BaseRequest<?> signInRequest;
	private BaseRequest<?> signInLocRequest;
	private BaseRequest<?> offWorkRequest;
	private BaseRequest<?> outSignRequest;
	private BaseRequest<?> offWorkLocRequest;
	private BaseRequest<?> abnormalRequest;
	private BaseRequest<?> abnormalOffRequest;
	private BaseRequest<?> futureRequest;
	private BaseRequest<?> futureDateRequest;

	/**
	 * Lets checkGpsThenSign show the GPS-off prompt at most once per fragment instance. The flag
	 * is cleared before the dialog opens, so later punches go straight to locating whatever the
	 * user answered.
	 */
	private boolean gpsPromptEnabled = true;

	/**
	 * The home data that onClick, updateBottomButtons and updateCenterText read. initData restores
	 * it from the cache. While it is null, taps on the two punch buttons do nothing.
	 */
	UserHomeResult homeResult;
	/**
	 * Yesterday's card. When it is null, refreshForm shows only currentForm and hides both arrows.
	 */
	UserHomeAttForm yesterdayForm;
	/**
	 * Today's card. switchToCheckIn may change it in place, and showSignDialog always takes its
	 * date from here.
	 */
	UserHomeAttForm currentForm;
	/** The day page shown: 0 yesterday, 1 today. */
	private int attState = 1;
	/**
	 * 今天有排班，按定位打卡；无排班时上下班时间自报 (时间选择框). Taken from the server's card, since the
	 * first tap on "我要上班" turns currentForm into a check-in card.
	 */
	private boolean punchDay = true;
	/**
	 * 是否有备注
	 */
	private boolean hasNote;

	Handler handler = new Handler();

	/**
	 * Inflates the layout and starts a first location request. It also sets the scroll view to
	 * refresh when pulled from its end and starts the refresh indicator at once, so the screen
	 * shows as loading until data arrives.
	 */
	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		View mainView = inflater.inflate(R.layout.activity_main_incould, container, false);
		rootView = mainView;

		requestLocation();
		PullToRefreshScrollView spv = (PullToRefreshScrollView) rootView
				.findViewById(R.id.scroll);

		spv.setMode(Mode.PULL_FROM_END);

		AppUtil.setRefreshing(spv, true, true);

		return rootView;
	}

	/**
	 * Each start sends the home request again through homeRequest, so coming back to the screen
	 * refreshes the card through UserHomeCallback.
	 */
	@Override
	public void onStart() {
		super.onStart();

		// homeRequest is created in initData, which BaseFragment.onCreateView runs before onStart.
		FreebirdRequests.fetchStaffList(homeRequest);
	};

	public void onEventMainThread(LocationEvent event) {
		// nothing to do for this event
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters what bindViews registered, so the bus no longer delivers events to this
		// fragment once it is destroyed.
		EventBus.getDefault().unregister(MainAttendanceFragment.this);
	}

	/**
	 * Registers with EventBus, starts the push SDK, then looks up and caches every view the other
	 * methods use and wires the tiles, arrows and punch buttons to onClick. It must run before
	 * applyHomeResult, which writes into these fields.
	 */
	private void bindViews() {
		EventBus.getDefault().register(MainAttendanceFragment.this);

		PushManager.getInstance().initialize(getActivity().getApplicationContext());

		rootView.findViewById(R.id.rl_menu_left).setOnClickListener(this);
		drawerLayout = (DrawerLayout) rootView.findViewById(R.id.id_drawerLayout);
		// The drawer starts locked closed, so a swipe cannot open it; only openDrawerMenu opens
		// it, and it unlocks the drawer at that point.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
		// 昨天 (page 0) 和今天 (page 1) 的考勤页, 由左右箭头切换
		viewPager = (BaseViewPager) rootView.findViewById(R.id.vp_main_day);
		viewPager.setAdapter(new DayPagerAdapter(this));
		// Page 1 is today, which matches the starting attState of 1.
		viewPager.setCurrentItem(1);
		viewPager.addOnPageChangeListener(new DayPageListener(this));
		rootView.findViewById(R.id.rl_menu_right).setOnClickListener(this);

		rootView.findViewById(R.id.ll_main_work_time_tag).setOnClickListener(
				this);

		checkOutLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_main_check_out);
		checkOutLayout.setOnClickListener(this);

		rootView.findViewById(R.id.ll_main_leave).setOnClickListener(this);

		rootView.findViewById(R.id.ll_main_baoxiao).setOnClickListener(this);
		rootView.findViewById(R.id.ll_main_approval_process).setOnClickListener(this);
		rootView.findViewById(R.id.ll_main_insurance).setOnClickListener(this);

		rootView.findViewById(R.id.layout_score).setOnClickListener(this);

		rootView.findViewById(R.id.ll_group).setOnClickListener(this);

		bottomBar = (LinearLayout) rootView
				.findViewById(R.id.ll_main_bottom_btn);
		centerTitle = (TextView) rootView.findViewById(R.id.menu_center_tv);

		topHalf = (RelativeLayout) rootView.findViewById(R.id.main_top_half);

		topHalfLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_main_top_half);

		leftMenu = (RelativeLayout) rootView.findViewById(R.id.rl_menu_left);

		leftIcon = (CircleImageView) rootView.findViewById(R.id.iv_menu_left_icon);

		firstLineText = (ScaleTextView) rootView.findViewById(R.id.id_main_new_first_line);
		secondLineText = (ScaleTextView) rootView
				.findViewById(R.id.id_main_new_second_line);
		newFrame = (ScaleFrameLayout) rootView.findViewById(R.id.id_framelayou);

		tag1 = (TextView) rootView.findViewById(R.id.tv_main_tag1);
		tag2 = (TextView) rootView.findViewById(R.id.tv_main_tag2);

		tagBackground = (LinearLayout) rootView
				.findViewById(R.id.ll_tag_bg);
		restLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_main_rest);

		weekRest = (TextView) rootView.findViewById(R.id.tv_main_week_rest);
		dateRest = (TextView) rootView.findViewById(R.id.tv_main_date_rest);

		normalWork = (RelativeLayout) rootView
				.findViewById(R.id.rl_main_nomal_work);

		dateText = (TextView) rootView.findViewById(R.id.tv_main_date);
		weekText = (TextView) rootView.findViewById(R.id.tv_main_week);

		noNetTip = (TextView) rootView.findViewById(R.id.tv_no_net_tip);

		workHourText = (TextView) rootView
				.findViewById(R.id.tv_main_work_time_hour);

		workMinuteText = (TextView) rootView
				.findViewById(R.id.tv_main_work_time_minute);

		yesterdayArrow = (ImageView) rootView
				.findViewById(R.id.im_main_look_yesterday_left);

		yesterdayArrow.setOnClickListener(this);

		todayArrow = (ImageView) rootView
				.findViewById(R.id.im_main_look_today_right);
		todayArrow.setOnClickListener(this);

		workTimeTip = (ImageView) rootView
				.findViewById(R.id.iv_main_work_time_tip);

		checkOutTip = (ImageView) rootView
				.findViewById(R.id.iv_main_check_out_tip);

		leaveTip = (ImageView) rootView.findViewById(R.id.iv_main_leave_tip);

		expenseTip = (ImageView) rootView
				.findViewById(R.id.iv_main_baoxiao_tip);

		approvalTip = (TextView) rootView.findViewById(R.id.iv_main_approval_process_tip);

		insuranceTip = (ImageView) rootView
				.findViewById(R.id.iv_main_insurance_tip);

		travelTip = (ImageView) rootView
				.findViewById(R.id.iv_main_traval_tip);

		workOnButton = (Button) rootView.findViewById(R.id.btn_main_work_on);
		workOnButton.setOnClickListener(this);

		workOffButton = (Button) rootView.findViewById(R.id.btn_main_work_off);

		workOffButton.setOnClickListener(this);

		centerLine = (View) rootView.findViewById(R.id.main_btn_center_line);

		companyText = (TextView) rootView.findViewById(R.id.tv_company);

		progressBar = (RoundProgressBar) rootView.findViewById(R.id.time_roundProgressBar);
		progressText = (TextView) rootView.findViewById(R.id.time_progress);

	}

	@Override
	public void initData() {
		// Views are bound first because the cache restore below calls applyHomeResult, which fills
		// them.
		bindViews();

		// With a cached home JSON the screen draws at once, before any network reply. Without one,
		// only the no-network tip shows until fresh data comes in.
		if (!StringUtil.isEmpty(PrefUtil.getString("userHomeResult", ""))) {
			String json = PrefUtil.getString("userHomeResult", "");
			homeResult = new Gson().fromJson(json, UserHomeResult.class);
			applyHomeResult(homeResult);
			noNetTip.setVisibility(View.GONE);
			topHalfLayout.setVisibility(View.VISIBLE);
		} else {
			noNetTip.setVisibility(View.VISIBLE);
			topHalfLayout.setVisibility(View.GONE);
		}

		// fetch the home data
		if (homeRequest == null) {
			// The null checks keep each request and its callback to one instance, even if initData
			// runs again on the same fragment.
			homeRequest = RequestFactory.getInstance().createRequest(
					new UserHomeCallback(MainAttendanceFragment.this),
					UserHomeResult.class);
		}
		if (onWorkRequest == null) {
			onWorkRequest = RequestFactory.getInstance().createRequest(
					new OnWorkCallback(MainAttendanceFragment.this),
					SignInResult.class);
		}
		if (signInRequest == null) {
			signInRequest = RequestFactory.getInstance().createRequest(
					new SignInCallback2(MainAttendanceFragment.this),
					SignInResult.class);
		}
		if (signInLocRequest == null) {
			signInLocRequest = RequestFactory.getInstance().createRequest(
					new SignOutCallback(MainAttendanceFragment.this),
					SignInResult.class);
		}
		if (outSignRequest == null) {
			outSignRequest = RequestFactory.getInstance().createRequest(
					new OutSignCallback(MainAttendanceFragment.this),
					SignInResult.class);
		}
		if (offWorkRequest == null) {
			offWorkRequest = RequestFactory.getInstance().createRequest(
					new OffWorkCallback(MainAttendanceFragment.this),
					SignInResult.class);
		}
		if (offWorkLocRequest == null) {
			offWorkLocRequest = RequestFactory.getInstance().createRequest(
					new AbnormalSignInCallback(MainAttendanceFragment.this),
					SignInResult.class);
		}
		if (abnormalRequest == null) {
			abnormalRequest = RequestFactory.getInstance().createRequest(
					new AbnormalSignInCallback(MainAttendanceFragment.this),
					SignInResult.class);
		}
		if (abnormalOffRequest == null) {
			abnormalOffRequest = RequestFactory.getInstance().createRequest(
					new AbnormalSignOutCallback(MainAttendanceFragment.this),
					SignInResult.class);
		}

		if (futureRequest == null) {
			futureRequest = RequestFactory.getInstance().createRequest(
					new WorkTimeCallback(MainAttendanceFragment.this),
					SignInResult.class);
		}
		if (workTimeRequest == null) {
			workTimeRequest = RequestFactory.getInstance().createRequest(
					new SimpleSignInCallback(MainAttendanceFragment.this),
					SignInResult.class);
		}
		if (futureDateRequest == null) {
			futureDateRequest = RequestFactory.getInstance().createRequest(
					new AttendanceDateCallback(MainAttendanceFragment.this),
					FutureAttendanceDateResult.class);
		}
		// Sends the system config request. Its reply goes to AttendanceDateCallback through
		// futureDateRequest.
		FreebirdRequests.getSystemConfig(futureDateRequest);
	}

	// 初始化页面视图
	protected void applyHomeResult(UserHomeResult result) {

		// If data is null the method returns without touching the views, the tips or the cache.
		if (result.getData() != null) {
			// Other screens get the home result through a UserHomeEvent before the local views are
			// updated.
			EventBus.getDefault().post(new UserHomeEvent(result));
			// 加载头像
			ActionBarHelper.displayImage(getActivity()
							.getApplicationContext(), result.getData().getPhoto(),
					leftIcon, R.drawable.defaultlogo);

			currentForm = result.getData().getCurrentAttForm();
			yesterdayForm = result.getData().getYesterdayAttForm();
			// The pager adapter is told that the forms changed, so both day pages rebuild from the
			// new cards.
			viewPager.getAdapter().notifyDataSetChanged();

			if (currentForm != null) {
				// "我要上班" (type 2) is today's card when the user has no schedule
				punchDay = currentForm.getBottomButtonType() != 2;
				// attState starts at today's page and is updated by applyForm, so a refresh reuses
				// the last page state.
				refreshForm(attState);
			}

			// TAG 请假
			if (result.getData().getHolidayReadFlag()) {
				leaveTip.setVisibility(View.VISIBLE);
			} else {
				leaveTip.setVisibility(View.GONE);
			}

			// TAG 报销
			if (result.getData().getExpenseReadFlag()) {
				expenseTip.setVisibility(View.VISIBLE);
			} else {
				expenseTip.setVisibility(View.GONE);
			}

			// TAG 五险一金
			if (result.getData().getShebaoReadFlag()) {
				insuranceTip.setVisibility(View.VISIBLE);
			} else {
				insuranceTip.setVisibility(View.GONE);
			}

			// Approval badge: a count from 1 to 99 shows as the number, 100 or more shows "...",
			// and 0 or less hides it. For example, 7 shows "7" and 150 shows "...".
			if (result.getData().getApproveCnt() > 0) {
				approvalTip.setVisibility(View.VISIBLE);
				if (result.getData().getApproveCnt() < 100) {
					approvalTip.setText(result.getData().getApproveCnt() + "");
				} else {
					approvalTip.setText("...");
				}
			} else {
				approvalTip.setVisibility(View.GONE);
			}

			// TAG 补全工作时间
			if (result.getData().isFillPunchFlag()) {
				workTimeTip.setVisibility(View.VISIBLE);
			} else {
				workTimeTip.setVisibility(View.GONE);
			}

			// TAG 外出签到
			if (result.getData().isOutFlag()) {
				checkOutTip.setVisibility(View.VISIBLE);
			} else {
				checkOutTip.setVisibility(View.GONE);
			}
			// any red tip on the card shows the work tab's dot
			EventBus.getDefault().post(new WorkNoticeEvent(result.getData().getHolidayReadFlag()
					|| result.getData().getExpenseReadFlag() || result.getData().getShebaoReadFlag()
					|| result.getData().getApproveCnt() > 0 || result.getData().isFillPunchFlag()
					|| result.getData().isOutFlag()));

			// "approving" is stored false only when userStatus is not 2 and userApproveStatus is
			// 2. Every other pair of values stores true.
			if (result.getData().getUserStatus() != 2
					&& result.getData().getUserApproveStatus() == 2) {
				PrefUtil.putBoolean("approving", false);
			} else {
				PrefUtil.putBoolean("approving", true);
			}

			companyText.setText(result.getData().getCompName());

			// Photo, name and email go to preferences, so they can be read without this result.
			PrefUtil.putString(PrefUtil.ICON_URL, result.getData().getPhoto());
			PrefUtil.putString(PrefUtil.USERNAME, result.getData().getName());
			PrefUtil.putString(PrefUtil.EMAIL, result.getData().getEmail());

			// The user's name is passed to ChatNotificationManager, which loads the chat groups in
			// the background.
			ChatNotificationManager.getInstance().loadGroupAsync(result.getData().getName());

			Gson gson = new Gson();
			gson.toJson(result, UserHomeResult.class);
			// Saves the whole result as JSON under "userHomeResult", the key that initData reads
			// back on the next start. Only results with non-null data reach this point.
			PrefUtil.putString("userHomeResult",
					gson.toJson(result, UserHomeResult.class));

			// updateCenterText takes its messages from the homeResult field's current form, not
			// from result, so it relies on that field holding data.
			if (currentForm != null) {
				updateCenterText();// 初始化上班打卡布局
			}
		}
	}

	/**
	 * Picks what fills the middle of the card. The two message lines show when the work-on button
	 * is enabled and reads 我要上班, or when both buttons are clickable; in every other case the lines
	 * hide and newFrame shows. updateBottomButtons changes clickability, not the enabled state, so
	 * the first test turns on the button text.
	 */
	private void updateCenterText() {
		if (workOnButton.isEnabled()
				&& "我要上班".equals(workOnButton.getText().toString())) {
			firstLineText.setVisibility(View.VISIBLE);
			secondLineText.setVisibility(View.VISIBLE);
			newFrame.setVisibility(View.GONE);
			firstLineText.setText(homeResult.getData().getCurrentAttForm()
					.getMessageMiddel());
			secondLineText.setText(homeResult.getData().getCurrentAttForm()
					.getMessageBottom());
		} else if (workOnButton.isClickable() && workOffButton.isClickable()) {
			firstLineText.setVisibility(View.VISIBLE);
			secondLineText.setVisibility(View.VISIBLE);
			newFrame.setVisibility(View.GONE);
			firstLineText.setText(homeResult.getData().getCurrentAttForm()
					.getMessageMiddel());
			secondLineText.setText(homeResult.getData().getCurrentAttForm()
					.getMessageBottom());
		} else {
			firstLineText.setVisibility(View.GONE);
			secondLineText.setVisibility(View.GONE);
			newFrame.setVisibility(View.VISIBLE);
		}

	}

	private void bindDateAndHours(UserHomeAttForm currentForm) {
		String week = null;
		// 1 maps to 星期日 (Sunday) and 7 to 星期六 (Saturday). Any value outside 1 to 7 leaves week
		// null, which is then set on weekText.
		switch (currentForm.getWeek()) {
			case 1:
				week = "星期日";
				break;
			case 2:
				week = "星期一";
				break;
			case 3:
				week = "星期二";
				break;
			case 4:
				week = "星期三";
				break;
			case 5:
				week = "星期四";
				break;
			case 6:
				week = "星期五";
				break;
			case 7:
				week = "星期六";
				break;
		}

		centerTitle.setText(currentForm.getDayName());

		// DateUtil.formatDate converts dateStr between the two date patterns given here before it
		// is shown.
		dateText.setText(DateUtil.formatDate(currentForm.getDateStr(),
				"yyyy年MM月dd", "yyyy/MM/dd"));

		weekText.setText(week);

		// 上班时间
		workHourText.setText(currentForm.getWorkHour() + "");
		workMinuteText.setText(currentForm.getWorkMin() + "");

		// For workHour 8 and workMin 30 this is "8小时30分". updateProgressText needs both markers in
		// this exact form.
		workTimeText = currentForm.getWorkHour() + "小时" + currentForm.getWorkMin() + "分";
		progressMinutes = currentForm.getWorkHour() * 60
				+ currentForm.getWorkMin();

		// 进度
		updateProgress();


		// The grey note block is hidden when both messages are empty and shown otherwise.
		if (StringUtil.isEmpty(currentForm.getMessageBottom())
				&& StringUtil.isEmpty(currentForm.getMessageMiddel())) {
			// 任何备注都没有，整个灰色背景块就屏蔽
			tagBackground.setVisibility(View.GONE);
			// hasNote follows the grey block's visibility: false only when both messages are
			// empty.
			hasNote = false;
		} else {
			tagBackground.setVisibility(View.VISIBLE);
			hasNote = true;
		}

	}

	public void requestLocation() {
		// The fix is delivered to LocationCallback.
		MapUtils.startLocation(getActivity(), 500, new LocationCallback(
				MainAttendanceFragment.this));
	}

	public void locateAndSign(int type) {
		// The waiting dialog goes up before locating starts. The sign code travels with
		// LocationSignInCallback, so the fix that comes back can be matched to the action that
		// asked for it.
		showOrCancelDialog(true);
		MapUtils.startLocation(getActivity(), 500,
				new LocationSignInCallback(MainAttendanceFragment.this, type));
	}

	public void openDrawerMenu() {
		// Logs the menu tap to analytics before the drawer opens.
		MobclickAgent.onEvent(getActivity(), "main_page",
				getString(R.string.main_page_setting));
		// 打开swipe menu
		drawerLayout.openDrawer(Gravity.LEFT);
		// Unlocking lets the drawer be swiped closed after opening.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
				Gravity.LEFT);
	}

	@Override
	public void onClick(View v) {
		// Cases that handle the tap fully return early. The others only set intent, which is
		// started once at the end, so a case that leaves intent null starts nothing.
		Intent intent = null;
		switch (v.getId()) {
			case R.id.rl_menu_left:
				// 头像点击后
				openDrawerMenu();

				return;
			case R.id.rl_menu_right:
				// 消息点击后
				MobclickAgent.onEvent(getActivity(), "main_page",
						getString(R.string.main_page_msg));
				intent = new Intent(getActivity(),
						SystemMessageActivity.class);

				break;

			// 昨日点击 ，进入PAGE 0
			case R.id.im_main_look_yesterday_left:
				// Page 0 is yesterday and page 1 is today.
				viewPager.setCurrentItem(0);

				return;

			// 今日点击 ，进入PAGE 1
			case R.id.im_main_look_today_right:
				viewPager.setCurrentItem(1);

				return;

			case R.id.ll_main_check_out:
				MobclickAgent.onEvent(getActivity(), "main_page",
						getString(R.string.main_page_waichuqiandao));

				intent = new Intent(getActivity(), SubmitActivity.class);
				if (homeResult != null) {
					// The extra is added only when home data exists; otherwise SubmitActivity
					// starts without "redTip".
					intent.putExtra("redTip", homeResult.getData().isOutFlag());
				}

				break;

			// 请假点击后
			case R.id.ll_main_leave:
				MobclickAgent.onEvent(getActivity(), "main_page",
						getString(R.string.main_page_qingjia));
				intent = new Intent(getActivity(),
						LeaveRequestActivity.class);

				break;


			case R.id.ll_main_work_time_tag:
				intent = new Intent(getActivity(),
						BusinessRequestActivity.class);

				break;
			// 群组部分
			case R.id.ll_group:

				intent = new Intent(getActivity(),
						DeptAdminActivity.class);

				break;
			// 报销列表
			case R.id.ll_main_baoxiao:
				MobclickAgent.onEvent(getActivity(), "main_page",
						getString(R.string.main_page_baoxiao));
				intent = new Intent(getActivity(),
						CommonWebViewActivity.class);
				intent.putExtra("webUrl", UrlConfig.expenseHomeUrl);

				break;
			// 审批流程列表
			case R.id.ll_main_approval_process:
				MobclickAgent.onEvent(getActivity(), "main_page",
						getString(R.string.main_page_xiashushenpi));

				intent = new Intent(getActivity(),
						CommonWebViewActivity.class);
				intent.putExtra("webUrl", UrlConfig.approveHomeUrl);
				intent.putExtra("isGoBackToMain", true);

				break;

			case R.id.ll_main_insurance:
				MobclickAgent.onEvent(getActivity(), "main_page",
						getString(R.string.main_page_wuxianyijin));

				intent = new Intent(getActivity(), WuXianYiJinActivity.class);

				break;

			// 上班打卡点击后
			case R.id.btn_main_work_on:
				// With no home data the tap is ignored.
				if (homeResult != null) {
					// For userStatus 2 the button reads 我已入职新公司 (set in updateBottomButtons), and
					// a tap opens CompanyCodeActivity instead of punching.
					if (homeResult.getData().getUserStatus() == 2) {
						if (activity != null) {
							Intent in = new Intent(activity,
									CompanyCodeActivity.class);
							startActivity(in);
						}
					} else {
						// On a 我要上班 card the first tap only turns the card into the two-button
						// layout and uses up the tap. Only later taps reach the punch logic below.
						boolean changed = switchToCheckIn(this.currentForm);
						if (!changed) {
							// 判断今天是否签过到
							if (isCheckedIn()) {
								if (onWorkRequest != null) {
									MobclickAgent
											.onEvent(
													getActivity(),
													"main_page",
													getString(R.string.main_page_work_on));
									if (workOnButton.getText().toString()
											.trim().equals("补打上班卡")) {
										handleSignAction(2);
									} else {
										checkGpsThenSign(0);
									}
								}
							} else {
								// 要上班
								MobclickAgent.onEvent(
										getActivity(),
										"main_page",
										getString(R.string.main_page_yes_work));
								showSignDialog(1, "实际上班时间");
							}
						}
					}
				}
				return;

			// 下班打卡点击后
			case R.id.btn_main_work_off:
				if (homeResult != null) {

					// 判断今天是否签过到
					if (isCheckedIn()) {
						if (offWorkLocRequest != null) {
							MobclickAgent
									.onEvent(getActivity(), "main_page",
											getString(R.string.main_page_work_off));
							checkGpsThenSign(6);
						}
					} else {
						// 触发弹窗
						MobclickAgent.onEvent(getActivity(),
								"main_page",
								getString(R.string.main_page_yes_work));
						showSignDialog(2, "实际下班时间");
					}

				}

				return;

			// 考勤记录点击后
			case R.id.layout_score:
				MobclickAgent.onEvent(getActivity(), "main_page",
						getString(R.string.main_page_kaoqinjilu));
				intent = new Intent(getActivity(),
						CommonWebViewActivity.class);
				intent.putExtra("webUrl", UrlConfig.signInDetailUrl);

				break;
			default:
				break;
		}
		if (intent != null) {
			startActivity(intent);
		}

	}

	/**
	 * Codes 0, 1, 4, 6, 7 and 10 send the current fix through a location request. Codes 2, 5 and 8
	 * open the fill-in web page with signType 0, 2 and 1. Codes 3 and 9 open AbnormityActivity
	 * with type 1 or 2, code 11 opens fillSignInUrl, and any other code does nothing. Every code
	 * that opens a screen first dismisses the waiting dialog.
	 */
	void handleSignAction(int signCode) {
		Intent intent = null;
		switch (signCode) {
			case 0:// 上班签到
				// 获得位置
				FreebirdRequests.reportCheckInLocation(onWorkRequest, ""
						+ location.getLongitude(), "" + location.getLatitude());
				break;
			case 1:// 下班签到
				// 获得位置
				FreebirdRequests.reportCheckOutLocation(signInLocRequest, ""
						+ location.getLongitude(), "" + location.getLatitude());
				break;
			case 2:
				setDialogShowOrCancle(false);
				intent = new Intent(getActivity(),
						CommonWebViewActivity.class);
				// For code 2 the URL is showHomeFillSignInUrl followed by "?signType=0".
				intent.putExtra("webUrl", UrlConfig.showHomeFillSignInUrl + "?signType=" + 0);
				break;
			case 3:
				setDialogShowOrCancle(false);
				intent = new Intent(getActivity(),
						AbnormityActivity.class);
				intent.putExtra("type", 1);
				break;
			case 4:
				// 获得位置
				FreebirdRequests.reportPatrolLocation(outSignRequest, ""
						+ location.getLongitude(), "" + location.getLatitude());
				break;
			case 5:
				setDialogShowOrCancle(false);
				intent = new Intent(getActivity(),
						CommonWebViewActivity.class);
				intent.putExtra("webUrl", UrlConfig.showHomeFillSignInUrl + "?signType=" + 2);
				break;
			case 6:
				// 获得位置
				FreebirdRequests.reportVisitLocation(offWorkLocRequest, ""
						+ location.getLongitude(), "" + location.getLatitude());
				break;
			case 7:
				// Codes 7 and 10 both go through abnormalRequest and differ only in the
				// FreebirdRequests method called.
				FreebirdRequests.reportSignLocation(abnormalRequest, ""
						+ location.getLongitude(), "" + location.getLatitude());
				break;

			case 8:
				setDialogShowOrCancle(false);
				intent = new Intent(getActivity(),
						CommonWebViewActivity.class);
				intent.putExtra("webUrl", UrlConfig.showHomeFillSignInUrl + "?signType=" + 1);
				break;

			case 9:
				setDialogShowOrCancle(false);
				intent = new Intent(getActivity(),
						AbnormityActivity.class);
				intent.putExtra("type", 2);
				break;
			case 10:
				FreebirdRequests.reportTrackLocation(abnormalRequest, ""
						+ location.getLongitude(), "" + location.getLatitude());
				break;

			case 11:
				setDialogShowOrCancle(false);
				intent = new Intent(getActivity(),
						CommonWebViewActivity.class);
				intent.putExtra("webUrl", UrlConfig.fillSignInUrl);
				break;

			default:
				break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	/**
	 * When GPS is off and the prompt has not yet been used, the action is handed to
	 * LocationPermissionDialogListener together with the dialog. Otherwise locating starts at once
	 * with the same code.
	 */
	final void checkGpsThenSign(int action) {
		if (gpsPromptEnabled) {
			if (!AppUtil.isGpsEnabled(getActivity()
					.getApplicationContext())) {
				gpsPromptEnabled = false;
				TimeAlertDialog.showDialog(getActivity(),
						"主人，你的GPS没有打开，定位可能不准哦~！是否打开GPS？",
						"取消", "确定", new LocationPermissionDialogListener(
								this, action), true);

			} else {
				locateAndSign(action);
			}
		} else {
			locateAndSign(action);
		}
	}

	// 更新打卡按钮样式
	private void updateBottomButtons(UserHomeAttForm form) {
		// 控制下面按钮显示
		if (form.getShowAttButton()) {
			// When showAttButton is false the whole bar is hidden and the method goes straight to
			// updateCenterText.
			bottomBar.setVisibility(View.VISIBLE);

			// This branch returns early, so canSignIn, canSignOut and updateCenterText are
			// skipped, and the single button stays clickable whatever the card says.
			if (homeResult.getData().getUserStatus() == 2) {
				workOnButton.setText("我已入职新公司");
				workOffButton.setVisibility(View.GONE);
				centerLine.setVisibility(View.GONE);

				workOnButton
						.setBackgroundResource(R.drawable.main_left);

				workOnButton.setTextColor(getResources().getColor(
						R.color.black));

				workOnButton.setClickable(true);
				workOnButton.setFocusable(true);
				return;
			} else {

				// Type 2 shows a single 我要上班 button. Types 1 and 4 show both buttons and the
				// divider, and any other type leaves their visibility as it was.
				switch (form.getBottomButtonType()) {
					case 1:// 上班打卡 下班打卡
						workOnButton.setVisibility(View.VISIBLE);
						workOffButton.setVisibility(View.VISIBLE);
						centerLine.setVisibility(View.VISIBLE);

						break;
					case 2:// 我要上班
						workOnButton.setText("我要上班");
						workOnButton
								.setBackgroundResource(R.drawable.main_one);

						workOffButton.setVisibility(View.GONE);
						centerLine.setVisibility(View.GONE);
						break;
					case 4:// 补全工作时间 下班打卡
						workOnButton.setVisibility(View.VISIBLE);
						workOffButton.setVisibility(View.VISIBLE);
						centerLine.setVisibility(View.VISIBLE);
						break;
					default:
						break;
				}
			}

			// canSignIn controls whether the work-on button is clickable and what it reads. The
			// text depends on the card type and, for type 1, on isCheckedIn.
			if (form.getCanSignIn()) {
				workOnButton.setTextColor(getResources().getColor(
						R.color.black));

				workOnButton.setClickable(true);
				workOnButton.setFocusable(true);

				// 如果是上下班卡点，就有已打卡处理
				if (form.getBottomButtonType() == 1) {
					// Without a schedule the time is declared: "补打上班卡" opens the time dialog.
					if (!isCheckedIn()) {
						// Example: a server card of type 2 sets punchDay false. After
						// switchToCheckIn changes it to type 1 with both flags true, this line and
						// the work-off branch give 补打上班卡 and 补打下班卡, and taps open the time dialog.
						workOnButton.setText("补打上班卡");
					} else {
						workOnButton.setText("上班打卡");
					}
				} else if (form.getBottomButtonType() == 2) {
					workOnButton.setText("我要上班");
				} else if (form.getBottomButtonType() == 4) {// 补全时间
					workOnButton.setText("补打上班卡");
				}
				// Every text except 我要上班 gets the left-half background. 我要上班 keeps the
				// single-button background set for type 2.
				if (!"我要上班".equals(workOnButton.getText()
						.toString())) {
					workOnButton
							.setBackgroundResource(R.drawable.main_left);
				}

			} else {
				// A card that cannot sign in gets the disabled background and stops taking taps.
				// Only type 1 changes the text, to 上班已打卡.
				workOnButton
						.setBackgroundResource(R.drawable.main_left_dis);
				workOnButton.setClickable(false);
				workOnButton.setFocusable(false);
				if (form.getBottomButtonType() == 1) {
					workOnButton.setText("上班已打卡");
				}
			}
			// The work-off button follows the same rules as the work-on button, with type 4
			// handled like type 1.
			if (form.getCanSignOut()) {

				workOffButton
						.setBackgroundResource(R.drawable.main_right);

				workOffButton.setTextColor(getResources().getColor(
						R.color.black));

				workOffButton.setClickable(true);
				workOffButton.setFocusable(true);

				// 如果是上下班卡点，就有已打卡处理
				if (form.getBottomButtonType() == 1
						|| form.getBottomButtonType() == 4) {
					// Without a schedule the time is declared: "补打下班卡" opens the time dialog.
					if (!isCheckedIn()) {
						workOffButton.setText("补打下班卡");
					} else {
						workOffButton.setText("下班打卡");
					}
				}

			} else {
				workOffButton
						.setBackgroundResource(R.drawable.main_right_dis);
				workOffButton.setClickable(false);
				workOffButton.setFocusable(false);
				if (form.getBottomButtonType() == 1
						|| form.getBottomButtonType() == 4) {
					workOffButton.setText("下班已打卡");
				}
			}

		} else {
			bottomBar.setVisibility(View.GONE);
		}
		// Runs last, because the middle text depends on the clickability and text set above.
		updateCenterText();
	}

	private void showSignDialog(final int signType, String title) {
		TimeDialog timeDialog = new TimeDialog(
				getActivity());
		if (signType == 1) {
			// signType 1 starts the dialog at the on time. Any other type starts it at the off
			// time.
			timeDialog.setTime(onHour, onMinute);
		} else {
			timeDialog.setTime(offHour, offMinute);
		}

		timeDialog.show();
		timeDialog.setTitleText(title);
		// The date always comes from currentForm, even while yesterday's page is shown.
		timeDialog.setCurrentDate(currentForm.getDateStr(), 1);
		// The chosen time goes to PunchRequestCallback along with signType, which tells a start
		// time from an end time.
		timeDialog.setTimeListener(new PunchRequestCallback(
				MainAttendanceFragment.this, signType));

	}

	/**
	 * Changes the card in place. Because currentForm is the same object, the two-button layout
	 * survives refreshForm until applyHomeResult sets a new card. punchDay is not touched, so on
	 * such a day the buttons still ask for a declared time.
	 */
	public boolean switchToCheckIn(UserHomeAttForm form) {
		boolean changed = false;
		// 切换到正常上下班打卡按钮
		if (form.getBottomButtonType() == 2) {
			form.setBottomButtonType(1);
			form.setCanSignIn(true);
			form.setCanSignOut(true);
			updateBottomButtons(form);
			changed = true;
		}
		return changed;
	}

	public void applyForm(UserHomeAttForm form, boolean hasPrev,
			boolean hasNext, int what) {
		// Arrows show only where a neighbouring page exists. updateBottomButtons runs before
		// bindDateAndHours, and attState is stored last.
		centerTitle.setText(form.getDayName());

		if (hasPrev) {
			yesterdayArrow.setVisibility(View.VISIBLE);
		} else {
			yesterdayArrow.setVisibility(View.GONE);
		}

		if (hasNext) {
			todayArrow.setVisibility(View.VISIBLE);
		} else {
			todayArrow.setVisibility(View.GONE);
		}
		updateBottomButtons(form);
		// 显示 时间 小时 分钟
		bindDateAndHours(form);
		// Stores the page just drawn, so the next applyHomeResult redraws the same page through
		// refreshForm.
		attState = what;
	}

	public void refreshForm(int what) {
		// Without yesterdayForm both arrows are hidden and only the current form is shown.
		if (yesterdayForm == null) {
			// For example, what = 0 with yesterdayForm null still shows today's card, with no
			// arrows.
			applyForm(currentForm, false, false, what);
		} else {
			// 今天的页在右, 昨天的页在左
			if (what == 1) {
				// Today's page shows only the left arrow, and yesterday's page shows only the
				// right arrow.
				applyForm(currentForm, true, false, what);
			} else {
				applyForm(yesterdayForm, false, true, what);
			}
		}
	}

	/**
	 * 记录了当天是否上班打卡过的标记: 有排班的日子按定位打卡, 否则自报时间
	 */
	public boolean isCheckedIn() {
		// Example: a server card of type 1 gives true, so the buttons punch by location. A card of
		// type 2 gives false, so both buttons open the time dialog.
		return punchDay;
	}

	@Override
	public void onDestroyView() {
		// Location updates stop before the view is torn down, and the "iconurl" preference is
		// cleared.
		MapUtils.stopLocation();
		PrefUtil.putString("iconurl", "");
		super.onDestroyView();
	}

	private void updateProgress() {

		// The bar gets the time text and the minute count set by bindDateAndHours, so it must run
		// after both fields are set.
		progressBar.setTime(workTimeText);
		progressBar.setProgress(progressMinutes);

		updateProgressText();
	}

	private void updateProgressText() {
		if (!TextUtils.isEmpty(workTimeText)) {
			SpannableString styledText = new SpannableString(workTimeText);
			// For "8小时30分", indexOf("小时") is 1 and indexOf("分") is 5. The digits [0,1) and [3,5)
			// get hour_minute, and 小时 at [1,3) and 分 at [5,6) get works_hour_minute. If either
			// marker were missing, indexOf would return -1 and the span bounds would be invalid.
			styledText.setSpan(new TextAppearanceSpan(getActivity(), R.style.hour_minute), 0, workTimeText.indexOf("小时"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			styledText.setSpan(new TextAppearanceSpan(getActivity(), R.style.hour_minute), "小时".length() + workTimeText.indexOf("小时"), workTimeText.indexOf("分"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			styledText.setSpan(new TextAppearanceSpan(getActivity(), R.style.works_hour_minute), workTimeText.indexOf("小时"), "小时".length() + workTimeText.indexOf("小时"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			styledText.setSpan(new TextAppearanceSpan(getActivity(), R.style.works_hour_minute), workTimeText.indexOf("分"), workTimeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			progressText.setText(styledText, TextView.BufferType.SPANNABLE);
		}
	}

}
