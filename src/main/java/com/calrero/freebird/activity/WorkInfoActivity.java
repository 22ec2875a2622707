/*
 * Collects a staff member's work details (job title, department, join date, user kind and status,
 * email and ID card) and hands the Next click to a submit listener. initUI binds the form rows and
 * their listeners. initData builds one request object per endpoint and sends the staff-info,
 * company-info and department requests. It also sends a dictionary request, or it fills defaults
 * from DictionaryCache at once when the "isGetMD5" extra is false. applyDictionary and
 * applyStaffInfo write replies into the cache and the form; hasStaffInfo stops a later dictionary
 * reply from overwriting loaded values with defaults. Taps on select rows reach onResult, which
 * opens a right-hand drawer with a list fragment, and the fragment's choice comes back through
 * onItemSelected or onItemSelectedWithCallback.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.cache.DictionaryCache;
import com.calrero.freebird.contact.OptionListFragment;
import com.calrero.freebird.contact.OptionType;
import com.calrero.freebird.contact.SectionListFragment;
import com.calrero.freebird.widget.tree.ItemSelectCallback;
import com.calrero.freebird.listener.SelectionListener;
import com.calrero.freebird.listener.TextResultListener;
import com.calrero.freebird.modle.DicWordForm;
import com.calrero.freebird.modle.SelectBean;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.request.result.CompInfoResult;
import com.calrero.freebird.request.result.DepartmentResult;
import com.calrero.freebird.request.result.DictionaryAndMD5Result;
import com.calrero.freebird.request.result.MD5Result;
import com.calrero.freebird.request.result.StaffInfoResult;
import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.util.DateUtil;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.widget.ChooseDateWindow;
import com.calrero.freebird.widget.HeightChangedLayout;
import com.calrero.freebird.widget.SingleFormWidget;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.RequestFactory;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WorkInfoActivity extends BaseActivity implements SelectionListener,TextResultListener,HeightChangedLayout.LayoutSizeChangedListener {
	ImageView userIcon;
	TextView userName;
	SingleFormWidget jobTitleWidget;
	SingleFormWidget sectionWidget;
	SingleFormWidget joinTimeWidget;
	SingleFormWidget userKindWidget;
	SingleFormWidget userStatusWidget;
	EditText idcardEdit;
	private TextView userKindText;
	private TextView joinTimeText;
	private TextView gongjjText;
	private TextView shebaoText;
	private TextView userStatusText;
	private TextView sectionText;
	Button nextButton;
	private DrawerLayout drawerLayout;
	private FragmentManager fragmentManager;
	HeightChangedLayout changedLayout;
	private OptionListFragment optionFragment;
	private SectionListFragment sectionFragment;

	/**
	 * Join-date label text as read by checkInput, in the "yyyy年MM月dd日" form that
	 * entryDateFormatted is parsed from.
	 */
	private String joinDateRaw;
	private String sectionValue;//所属部门模块是否选择了部门
	
	/**
	 * Both are overwritten by checkInput with trimmed field text; applyStaffInfo also sets
	 * jobTitle from the server record.
	 */
	String jobTitle;
	String email;
	
	/**
	 * One request object per endpoint, created in initData only while still null, so running
	 * initData again reuses them.
	 */
	BaseRequest<?> md5Request;
	BaseRequest<?> dictionaryRequest;
	BaseRequest<?> departmentRequest;
	BaseRequest<?> compInfoRequest;
	BaseRequest<?> baseBeanRequest;
	BaseRequest<?> staffInfoRequest;
	private EditText jobTitleEdit;
	private EditText emailEdit;
	
	/**
	 * -1 means no department; it is set from staff info or from a pick in the section drawer.
	 */
	long deptId = -1;//部门id
	/**
	 * Both codes stay -1 until fillDefaultValues, applyStaffInfo or a drawer choice parses a
	 * dictionary code into them.
	 */
	int userKindCode = -1;//人员种类id
	int userStatusCode = -1;//人员状态
	/**
	 * Written by checkInput: the displayed join date re-formatted as yyyyMMdd.
	 */
	String entryDateFormatted;//入职时间
	/**
	 * Set only by applyStaffInfo; showJoinDatePicker preselects from it only when it trims to 11
	 * characters.
	 */
	String entryDateDisplay;//界面显示的入职时间
	
	/**
	 * This same list object is handed to each new SectionListFragment.
	 */
	ArrayList<ItemSelectCallback> selectItems = new ArrayList<ItemSelectCallback>();
	
	/**
	 * Read from the "isGetMD5" extra, defaulting to true; when it is false no dictionary request
	 * is sent and defaults come straight from DictionaryCache.
	 */
	boolean fetchMd5 = true;
	
	private final int requestTypeOne = 2;
	private final int requestTypeTwo = 3;
	/**
	 * Becomes true once a staff reply with data arrives and is never reset, so
	 * applyCachedDictionary stops applying defaults.
	 */
	private boolean hasStaffInfo = false;
	
	private final Handler uiHandler=new WorkInfoHandler(this);

	
	
	/**
	 * Swipe-back is turned off, so a back gesture cannot bypass the back handling in onKeyDown.
	 */
	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		setSwipeBackEnable(false);
		view = inflater.inflate(R.layout.activity_workinfo,container,false);
		fetchMd5 = getIntent().getBooleanExtra("isGetMD5", true);
		ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "职业信息",	true, R.layout.activity_actionbar_none);
		// STATE_HIDDEN keeps the keyboard closed on entry; ADJUST_RESIZE shrinks the layout when
		// the keyboard opens, and HeightChangedLayout reports that to onLayoutSizeChanged.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		changedLayout=(HeightChangedLayout) view.findViewById(R.id.changed_linear_layout);
		changedLayout.setLayoutSizeChangedListener(this);
		
		userIcon = (ImageView) view.findViewById(R.id.manager_usericon);
		userName = (TextView) view.findViewById(R.id.manager_username);	
		jobTitleWidget = (SingleFormWidget) view.findViewById(R.id.job_title);
		sectionWidget = (SingleFormWidget) view.findViewById(R.id.section);
		sectionWidget.setListener(this);
		// This placeholder text is what isNextEnabled compares against, so the label itself marks
		// "no department chosen".
		sectionWidget.getmCheckText().setText("未选择");
		joinTimeWidget = (SingleFormWidget) view.findViewById(R.id.join_time);
		joinTimeWidget.setListener(this);
		userKindWidget = (SingleFormWidget) view.findViewById(R.id.user_kind);
		userKindWidget.setListener(this);
		userStatusWidget = (SingleFormWidget) view.findViewById(R.id.user_status);
		userStatusWidget.setListener(this);
		fragmentManager = getSupportFragmentManager();
		nextButton = (Button) view.findViewById(R.id.btn_next);
		nextButton.setOnClickListener(new WorkInfoSubmitListener(this));
		
		// Every form row reuses the child IDs text_value and check_value, so each inner view is
		// looked up inside its own row.
		jobTitleEdit = (EditText) view.findViewById(R.id.job_title).findViewById(R.id.text_value);
		emailEdit = (EditText) view.findViewById(R.id.job_email).findViewById(R.id.text_value);
		idcardEdit = (EditText) view.findViewById(R.id.idcard).findViewById(R.id.text_value);
		userKindText= (TextView) view.findViewById(R.id.user_kind).findViewById(R.id.check_value);
		joinTimeText= (TextView) view.findViewById(R.id.join_time).findViewById(R.id.check_value);
		gongjjText= (TextView) view.findViewById(R.id.gongjj).findViewById(R.id.check_value);
		shebaoText= (TextView) view.findViewById(R.id.shebao).findViewById(R.id.check_value);
		userStatusText= (TextView) view.findViewById(R.id.user_status).findViewById(R.id.check_value);
		sectionText = (TextView) view.findViewById(R.id.section).findViewById(R.id.check_value);
		ImageButton backBt = (ImageButton) getSupportActionBar().getCustomView().findViewById(R.id.ib_menu_back);
		backBt.setOnClickListener(new LoginRedirectListener(this));
		
		jobTitleEdit.addTextChangedListener(new WorkInfoWatcher(this));
		
		idcardEdit.addTextChangedListener(new WorkInfoLengthWatcher(this));
		
		ScrollView sv = (ScrollView) view.findViewById(R.id.sv_root);
		sv.setOnTouchListener(new HideKeyboardTouchListener(this));

		return view;
	}
	
	/**
	 * Next is enabled only when the section label is no longer the placeholder and the job title
	 * is non-empty; email and ID card do not count here.
	 */
	private boolean isNextEnabled() {
		return (!sectionWidget.getmCheckText().getText().equals("未选择") 
				&& jobTitleEdit.getText().toString().length()!=0
				);
	}

	/**
	 * The year picker runs from 1955 to the current year.
	 */
	public void showJoinDatePicker() {
		ChooseDateWindow window = new ChooseDateWindow(this, new ChooseDateResultListener(this));
		Calendar ca = Calendar.getInstance();
		int year = ca.get(Calendar.YEAR);
		window.getDateView().setYear(1955, year);
		// Eleven characters means "yyyy年MM月dd日" with a two-digit month and day; substrings 0–4,
		// 5–7 and 8–10 skip the 年 and 月 characters. An unpadded date such as "yyyy年3月5日" trims to
		// 9 characters and gets no preselection.
		if(!StringUtil.isEmpty(entryDateDisplay) && entryDateDisplay.trim().length()==11){
			String date = entryDateDisplay.trim();
			String y = date.substring(0, 4);
			String m = date.substring(5, 7);
			String d = date.substring(8, 10);
			window.setDate(y, m, d,"");
		}
		window.getDateView().setType(1);
		window.setTitle("请选择入职日期");
		window.setTag("年", "月", "日");
		window.showAtLocation((View) findViewById(R.id.btn_next),Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * Keeps Next's look and its enabled state in line with isNextEnabled; it is called after
	 * defaults are filled and after a department is picked.
	 */
	final void refreshNextButton() {
		if (isNextEnabled()) {
			nextButton.setBackgroundResource(R.drawable.btn_feedback_selector);
			nextButton.setTextColor(getResources().getColor(R.color.color_333333));
			nextButton.setEnabled(true);
			nextButton.setEnabled(true);
		} else {
			nextButton.setBackgroundResource(R.drawable.white_default_selector);
			nextButton.setTextColor(getResources().getColor(R.color.color_999999));
			nextButton.setEnabled(false);
			nextButton.setEnabled(false);;
		}
	}
	
	/**
	 * Copies every field into the instance fields, then applies the rules in order; the first rule
	 * that fails shows its toast and returns false, and only input that passes every rule returns
	 * true.
	 */
	final boolean checkInput() {
		boolean result = false;
		email = emailEdit.getText().toString().trim();
		jobTitle = jobTitleEdit.getText().toString().trim();
		joinDateRaw = joinTimeText.getText().toString().trim();
		sectionValue = sectionText.getText().toString().trim();
		// The trimmed label in "yyyy年MM月dd日" form is parsed and re-formatted as yyyyMMdd for the
		// request.
		entryDateFormatted = com.calrero.swift.util.DateUtil.format(
				com.calrero.swift.util.DateUtil.parse(joinDateRaw, "yyyy年MM月dd日"), "yyyyMMdd");
		boolean matches = jobTitle.matches("[a-zA-Z\u4e00-\u9fa5 ]+");
		if (TextUtils.isEmpty(jobTitle)) {
			ToastUtil.showRes(this, R.string.position_name2);
		} else if(TextUtils.isEmpty(sectionValue)){
			ToastUtil.showRes(this, R.string.section_choose);
		} else if(jobTitle.length()< 2){
			ToastUtil.showRes(this, R.string.position_name);
		}else if(jobTitle.length() > 36){
			ToastUtil.showRes(this, R.string.position_name1);
		}else if (!matches){
			ToastUtil.showRes(this, R.string.position_name);
		}else if(!StringUtil.isEmpty(email) && !AppUtil.isEmail(email)){
			ToastUtil.showText(this, "邮箱格式不正确");
		}else{
			result = true;
		}
		return result;
	}

	@Override
	public void initData() {
		// The drawer must be looked up before any tap can reach openDrawer.
		initDrawer();
		if (md5Request == null) {
			md5Request = RequestFactory.getInstance().createRequest(new MD5Callback(this),
					MD5Result.class);
		}
		if (staffInfoRequest == null) {
			staffInfoRequest = RequestFactory.getInstance().createRequest(new StaffInfoCallback(this),
					StaffInfoResult.class);
		}
		if (dictionaryRequest == null) {
			dictionaryRequest = RequestFactory.getInstance().createRequest(
					new DictionaryCallback(this),
					DictionaryAndMD5Result.class);
		}
		if (departmentRequest == null) {
			departmentRequest = RequestFactory.getInstance().createRequest(
					new DepartmentCallback(this),
					DepartmentResult.class);
		}
		if (baseBeanRequest == null) {
			baseBeanRequest = RequestFactory.getInstance().createRequest(
					new WorkInfoSaveCallback(this), BaseBeanResult.class);
		}
		
		if (compInfoRequest == null) {
			compInfoRequest = RequestFactory.getInstance().createRequest(new CompInfoCallback(this),
					CompInfoResult.class);
		}
		
		// -1 names no other staff member: the reply is the signed-in user's own record.
		FreebirdRequests.getStaffInfo(staffInfoRequest, -1);
		FreebirdRequests.getCompanyInfo(compInfoRequest);
		// If an MD5 is stored, the MD5 request is sent; otherwise the dictionary request goes out
		// directly.
		if(fetchMd5){
			if(!TextUtils.isEmpty(PrefUtil.getString(PrefUtil.KEY_MD5, ""))){
				FreebirdRequests.getBaseInfo(md5Request);
			}else{
				FreebirdRequests.getAccountInfo(dictionaryRequest);
			}
		}else{
			// This path requires DictionaryCache to already hold non-empty user kind and user
			// status lists.
			fillDefaultValues();
		}
		FreebirdRequests.getDeptList(departmentRequest);
	}
	
	/**
	 * Copies each dictionary list into DictionaryCache, then applies defaults unless staff info
	 * has already arrived; dict.getData().getDictionary() must not be null.
	 */
	void applyDictionary(DictionaryAndMD5Result dict){
		DictionaryCache.setCountry(dict.getData().getDictionary().getCountry());
		DictionaryCache.setDegree(dict.getData().getDictionary().getDegree());
		DictionaryCache.setGongjj(dict.getData().getDictionary().getGongjj());
		DictionaryCache.setHousehold(dict.getData().getDictionary().getHousehold());
		DictionaryCache.setMarriage(dict.getData().getDictionary()
				.getMarriage());
		DictionaryCache.setNational(dict.getData().getDictionary()
				.getNational());
		DictionaryCache.setShebao(dict.getData().getDictionary()
				.getShebao());
		DictionaryCache.setUserKind(dict.getData().getDictionary()
				.getUserKind());
		DictionaryCache.setUserStatus(dict.getData().getDictionary()
				.getUserStatus());
		DictionaryCache.setProvinceList(dict.getData().getDictionary()
				.getProvinceList());
		DictionaryCache.setShengyu(dict.getData().getDictionary()
				.getShengyu());
		DictionaryCache.setJobTitle(dict.getData().getDictionary().getJobTitle());
		DictionaryCache.setSex(dict.getData().getDictionary().getSex());
		applyCachedDictionary();
	
	}

	/**
	 * The defaults come from the cached dictionary unless staff info has filled the form.
	 */
	void applyCachedDictionary() {
		if(!hasStaffInfo){
			fillDefaultValues();
		}
	}
	/**
	 * Sets the join date to today without zero padding (January gives "1", since Calendar.MONTH
	 * counts from 0) and ends with a trailing space, which checkInput trims. It also takes the
	 * first user kind and status entries, whose codes must parse as int.
	 */
	private void fillDefaultValues(){
		Calendar calendar = Calendar.getInstance();
		String year = calendar.get(Calendar.YEAR)+"";
		String month = (calendar.get(Calendar.MONTH)+1)+"";
		String day = calendar.get(Calendar.DATE)+"";
		String today = year+"年"+month+"月"+day+"日"+" ";
		joinTimeWidget.getmCheckText().setText(today);
		
		userKindWidget.getmCheckText().setText(DictionaryCache.getUserKind().get(0).getName());
		userKindCode = Integer.parseInt(DictionaryCache.getUserKind().get(0).getCode());
		userStatusWidget.getmCheckText().setText(DictionaryCache.getUserStatus().get(0).getName());
		userStatusCode = Integer.parseInt(DictionaryCache.getUserStatus().get(0).getCode());
		refreshNextButton();
	}
	
	/**
	 * A reply with null data changes nothing and leaves hasStaffInfo false, so defaults can still
	 * be applied later.
	 */
	void applyStaffInfo(StaffInfoResult result){
		if(result.getData() != null){
			
			hasStaffInfo = true;
			
			String joinTime = result.getData().getEntryDate();
			String joinTimeStr = null;
			// An empty date or the "00000000" marker falls back to today, built the same unpadded
			// way as in fillDefaultValues.
			if (StringUtil.isEmpty(joinTime)||joinTime.equals("00000000")) {
				Calendar calendar = Calendar.getInstance();
				String year = calendar.get(Calendar.YEAR)+"";
				String month = (calendar.get(Calendar.MONTH)+1)+"";
				String day = calendar.get(Calendar.DATE)+"";
				joinTimeStr = year+"年"+month+"月"+day+"日"+" ";
			}else{
				// A stored yyyyMMdd date is re-formatted as "yyyy年MM月dd日" for display.
				joinTimeStr = DateUtil.formatDate(joinTime,
						"yyyyMMdd", "yyyy年MM月dd日");
			}
			entryDateDisplay = joinTimeStr;
			
			jobTitle = result.getData().getJobTitle();
			jobTitleEdit.setText(jobTitle);
			
			deptId = result.getData().getDeptId();
			
			// An empty department name leaves the label unchanged, even though deptId has just
			// been overwritten.
			if(!StringUtil.isEmpty(result.getData().getDeptName())){
				sectionWidget.getmCheckText().setText(result.getData().getDeptName());
			}
			joinTimeWidget.getmCheckText().setText(joinTimeStr);
			userKindWidget.getmCheckText().setText(
					result.getData().getUserKindName());
			userKindCode = result.getData().getUserKind();
			userStatusWidget.getmCheckText().setText(
					result.getData().getUserStatusName());
			userStatusCode = result.getData().getUserStatus();
			
		}
	}
	
	/**
	 * Receives the tap token from a SingleFormWidget and routes it to the date picker or to a
	 * drawer list.
	 */
	@Override
	public void onResult(String result) {
		// A null country list is taken to mean the dictionary is not loaded; the tap then only
		// requests it, and nothing opens until the user taps again.
		if (DictionaryCache.getCountry()==null) {//判断是否获取到相关字典
			FreebirdRequests.getAccountInfo(dictionaryRequest);
	
		}else {
			// Join time opens a popup date picker instead of the drawer.
			if ("clickJoinTime".equals(result)) {
				//弹出时间选择列表
				showJoinDatePicker();
				
			}else {
				//弹出选择列表
				openDrawer();  
				// The drawer opens for any token other than clickJoinTime, even if no branch below
				// matches it.
				if (fragmentManager == null) {
					fragmentManager = getSupportFragmentManager();
				}
				
				if ("clickSection".equals(result)) {
					//所属部门
					showSectionMenu();
				}
				if ("clickUserKind".equals(result)) {
					//人员种类
					showUserKindMenu();
				}
				if ("clickUserStatus".equals(result)) {
					//人员状态
					showUserStatusMenu();
				}
				if ("clickSheBao".equals(result)) {
					//社保缴纳
					showSheBaoMenu();
				}
				if ("clickGongJJ".equals(result)) {
					//公积金缴纳
					showGongJJMenu();
				}
			}
		}
		
	}
	
	/**
	 * A new fragment replaces the drawer content on each tap. commit only schedules the
	 * transaction, so setItems reaches the fragment before it is attached.
	 */
	private void showSectionMenu(){
		sectionFragment = new SectionListFragment();
		sectionFragment.setOptionType(OptionType.SECTION);
		fragmentManager.beginTransaction().replace(R.id.id_right_menu,sectionFragment).commit();
		sectionFragment.setItems(selectItems);
		
	}
	/**
	 * Builds one SelectBean for each user kind entry and checks the entry whose name equals the
	 * current label; a null list leaves the fragment without items.
	 */
	private void showUserKindMenu(){
		optionFragment = new OptionListFragment();
		optionFragment.setOptionType(OptionType.USER_KIND);
		fragmentManager.beginTransaction().replace(R.id.id_right_menu,optionFragment).commit();
		ArrayList<SelectBean> selectItems = new ArrayList<SelectBean>();
		List<DicWordForm> list = DictionaryCache.getUserKind();
				if (list!=null) {
					for (int i = 0; i < list.size(); i++) {
						SelectBean item = null;
						if(i == 0){
							item = new SelectBean(list.get(i).getName(), list.get(i).getCode(), true);
						}
						// The match is by display name, so every entry with the same name as the
						// label is marked checked.
						if(userKindText.getText().toString().equals(list.get(i).getName())){
							item = new SelectBean(list.get(i).getName(), list.get(i).getCode(), true);
						}else{
							item = new SelectBean(list.get(i).getName(), list.get(i).getCode(), false);
						}
						selectItems.add(item);
					}
					optionFragment.setItems(selectItems);
				}
		
	}
	/**
	 * Same list building as the user kind menu, using the user status dictionary and label.
	 */
	private void showUserStatusMenu(){
		optionFragment = new OptionListFragment();
		optionFragment.setOptionType(OptionType.USER_STATUS);
		fragmentManager.beginTransaction().replace(R.id.id_right_menu,optionFragment).commit();
		ArrayList<SelectBean> selectItems = new ArrayList<SelectBean>();
	List<DicWordForm> list = DictionaryCache.getUserStatus();
			if (list!=null) {
				for (int i = 0; i < list.size(); i++) {
					SelectBean item = null;
					if(i == 0){
						item = new SelectBean(list.get(i).getName(), list.get(i).getCode(), true);
					}
					if(userStatusText.getText().toString().equals(list.get(i).getName())){
						item = new SelectBean(list.get(i).getName(), list.get(i).getCode(), true);
					}else{
						item = new SelectBean(list.get(i).getName(), list.get(i).getCode(), false);
					}
					selectItems.add(item);
				}
				optionFragment.setItems(selectItems);
			}
	}
	/**
	 * Same list building, using the shebao dictionary and the shebao row label.
	 */
	private void showSheBaoMenu(){
		optionFragment = new OptionListFragment();
		optionFragment.setOptionType(OptionType.SHEBAO);
		fragmentManager.beginTransaction().replace(R.id.id_right_menu,optionFragment).commit();
		ArrayList<SelectBean> selectItems = new ArrayList<SelectBean>();
	List<DicWordForm> list = DictionaryCache.getShebao();
		if (list!=null) {
			for (int i = 0; i < list.size(); i++) {
				SelectBean item = null;
				if(i == 0){
					item = new SelectBean(list.get(i).getName(), list.get(i).getCode(), true);
				}
				if(shebaoText.getText().toString().equals(list.get(i).getName())){
					item = new SelectBean(list.get(i).getName(), list.get(i).getCode(), true);
				}else{
					item = new SelectBean(list.get(i).getName(), list.get(i).getCode(), false);
				}
				selectItems.add(item);
			}
			optionFragment.setItems(selectItems);
		}
	}
	/**
	 * Same list building, using the gongjj dictionary and the gongjj row label.
	 */
	private void showGongJJMenu(){
		optionFragment = new OptionListFragment();
		optionFragment.setOptionType(OptionType.GONGJJ);
		fragmentManager.beginTransaction().replace(R.id.id_right_menu,optionFragment).commit();
		ArrayList<SelectBean> selectItems = new ArrayList<SelectBean>();
	List<DicWordForm> list = DictionaryCache.getGongjj();
		if (list!=null) {
			for (int i = 0; i < list.size(); i++) {
				SelectBean item = null;
				if(i == 0){
					item = new SelectBean(list.get(i).getName(), list.get(i).getCode(), true);
				}
				if(gongjjText.getText().toString().equals(list.get(i).getName())){
					item = new SelectBean(list.get(i).getName(), list.get(i).getCode(), true);
				}else{
					item = new SelectBean(list.get(i).getName(), list.get(i).getCode(), false);
				}
				selectItems.add(item);
			}
			optionFragment.setItems(selectItems);
		}
	}

	/**
	 * Hides the keyboard so it does not stay over the drawer.
	 */
	private void openDrawer() {
		drawerLayout.openDrawer(Gravity.RIGHT);
		AppUtil.hideKeyboard(this);
	}

	private void closeDrawer() {
		drawerLayout.closeDrawer(Gravity.RIGHT);  
	} 
	
	/**
	 * Back closes an open drawer and consumes the key; otherwise it starts LoginActivity and
	 * finishes this screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	 if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
    	if(drawerLayout.isDrawerVisible(Gravity.END)){
    		closeDrawer();
    		return true;
    	}
		Intent intent = new Intent(WorkInfoActivity.this,LoginActivity.class);
		startActivity(intent);
		finish();
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Locked closed, so a swipe cannot open the drawer; it still opens through the openDrawer call
	 * in openDrawer.
	 */
	private void initDrawer() {
		drawerLayout = (DrawerLayout) findViewById(R.id.id_drawerLayout);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
				Gravity.RIGHT);
	}

	@Override
	public void onItemSelected(OptionType type, SelectBean bean) {//接收部分界面选择
		switch (type) {
		case USER_KIND ://人员种类
			// The bean's value is the dictionary code as a string, parsed to int.
			userKindCode = Integer.parseInt(bean.getValue());
			userKindWidget.getmCheckText().setText(bean.getTitle());
			// Codes 2 and 3 switch the ID card hint to the entry-information text; every other
			// code uses the insurance hint.
			if (2 == Integer.parseInt(bean.getValue())
					|| 3 == Integer
							.parseInt(bean.getValue())) {
				idcardEdit.setHint("用于核对入职信息等资料");
			}else {
				idcardEdit.setHint("用于缴纳、核对社保和公积金");
			}
			break;
		case USER_STATUS:// 人员状态
			userStatusCode = Integer.parseInt(bean.getValue());
			userStatusWidget.getmCheckText().setText(bean.getTitle());
			break;

		// Any other type only closes the drawer.
		default:
			break;
		}
		closeDrawer();
	}

	@Override
	public void onBeanSelected(SelectBean bean) {
		closeDrawer();
		
	}

	@Override
	public void onItemSelectedWithCallback(OptionType type,
			ItemSelectCallback item) {
		switch (type) {
		case SECTION:
			// A department is one of the two requirements for Next, so the button is refreshed
			// after the pick.
			deptId = item.getId();
			sectionWidget.getmCheckText().setText(item.getName());
			refreshNextButton();
			break;

		default:
			break;
		}
	closeDrawer();
	}

	@Override
	public void onLayoutSizeChanged(int left, int top, int right, int bottom) {
		int distance = top - bottom;
	}
}
