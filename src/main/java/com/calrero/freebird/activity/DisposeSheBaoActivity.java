/*
 * Collects what a social insurance application needs after a transfer: address, first work date,
 * medical institutions and three sets of photos, then submits them. initData creates three request
 * clients, and the reply to getTransferDetail goes to bindQuerySheBaoResult. That method caches
 * values in PrefUtil, fills the fields and status texts, and swaps in dedicated photo click
 * listeners. Each row opens a sub-screen with its own request code (0 to 4), and onActivityResult
 * marks the row done or stores the returned values. After each change updateSubmitState decides
 * whether submit may be enabled. Submit sends cityCode, address, zipcode, firstWorkTime and
 * hospitalCodes through client.
 */
package com.calrero.freebird.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.constant.shebao.HospitalConstants;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.request.result.QuerySheBaoResult;
import com.calrero.freebird.request.result.QuerySheBaoResult.HospitalForm;
import com.calrero.freebird.request.result.ShebaoSubmitResult;
import com.calrero.freebird.util.BirthDateDialog;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.RequestFactory;
import com.calrero.swift.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 办理五险（社保）
 *
 */
public class DisposeSheBaoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Carries the transfer detail request; its QuerySheBaoCallback receives the reply.
	 */
	BaseRequest<?> querySheBaoCall;
	/**
	 * Used only for getTransferApproval, which is sent only when an "id" extra is present.
	 */
	BaseRequest<?> baseBeanCall;
	/*证件照片*/
	private RelativeLayout photoCardLayout;
	/*居住证*/
	private RelativeLayout idCardLayout;
	/*户口*/
	private RelativeLayout hukouLayout;
	/*就医机构Layout*/
	private RelativeLayout medicalOrganizeLayout;
	/*社保地址*/
	private RelativeLayout addressLayout;
	/*工作时间起始*/
	private RelativeLayout firstWorkTimeLayout;
	/*证件照片状态文字*/
	private TextView photoStatusView;
	/*居住证状态文字*/
	private TextView idCardStatusView;
	/*户口状态文字*/
	private TextView hukouStatusView;
	/*工作时间起始*/
	TextView workTimeView;
	/*社保地址 - 已填写或未填写*/
	private TextView workAddressView;
	/*工作时间起始*/
	String firstWorkTime;
	/*年*/
	String workTimeYear;
	/*月*/
	String workTimeMonth;
	/*日*/
	String workTimeDay;
	/*提交按钮*/
	private Button submitButton;
	/*上传用城市码字段*/
	private String cityCode;
	/*上传用社保地址字段*/
	private String address;
	/*上传用邮编编号字段*/
	private String zipcode;
	/*就医机构点选列表*/
	private String[] hospitalCodes;
	/*转岗流程ID*/
	private int transferId;
	/*证件照片*/
	String selfPhotoId;
	/*居住证正面*/
	String frontIdcardPhotoId;
	/*居住证背面*/
	String backIdcardPhotoId;
	/*户口照片*/
	String accountPhotoId;
	/*本人户口页照片*/
	String selfAccountPhotoId;
	/*就医机构文字*/
	private TextView hospitalView;
	/*用户名*/
	private TextView userNameView;
	/*头像*/
	private ImageView userAvatarView;

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.activity_dispose_shebao, container, false);
		ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "办理五险（社保）", true, R.layout.activity_actionbar_none);

		photoCardLayout = (RelativeLayout) view.findViewById(R.id.rl_photo_card);
		workAddressView = (TextView) view.findViewById(R.id.tv_work_address);
		photoCardLayout.setOnClickListener(this);

		idCardLayout = (RelativeLayout) view.findViewById(R.id.rl_photo_idcard);
		idCardLayout.setOnClickListener(this);

		hukouLayout = (RelativeLayout) view.findViewById(R.id.rl_hukou);
		hukouLayout.setOnClickListener(this);

		firstWorkTimeLayout = (RelativeLayout) view.findViewById(R.id.rl_frist_work_time);
		firstWorkTimeLayout.setOnClickListener(this);

		medicalOrganizeLayout = (RelativeLayout) view.findViewById(R.id.rl_medicalorganize);
		medicalOrganizeLayout.setOnClickListener(this);

		addressLayout = (RelativeLayout) view.findViewById(R.id.address_layout);
		addressLayout.setOnClickListener(this);

		photoStatusView = (TextView) view.findViewById(R.id.tv_photo);
		idCardStatusView = (TextView) view.findViewById(R.id.tv_idcardphoto);
		hukouStatusView = (TextView) view.findViewById(R.id.tv_hukouphoto);

		hospitalView = (TextView) view.findViewById(R.id.tv_select_hospital);
		workTimeView = (TextView) view.findViewById(R.id.tv_worktime);

		workAddressView = (TextView) view.findViewById(R.id.tv_work_address);

		userNameView = (TextView) view.findViewById(R.id.user_name);
		userAvatarView = (ImageView) view.findViewById(R.id.user_img);
		submitButton = (Button) view.findViewById(R.id.btn_submit);

		ActionBarHelper.displayImage(this, PrefUtil.getString(PrefUtil.KEY_AVATAR_URL, ""), userAvatarView, R.drawable.icon_default);
		userNameView.setText(PrefUtil.getString(PrefUtil.KEY_USER_NAME, ""));
		// Starts disabled and unfocusable; only bindQuerySheBaoResult and updateSubmitState enable
		// it, and nothing in this class disables it again.
		submitButton.setEnabled(false);
		submitButton.setFocusable(false);
		submitButton.setOnClickListener(this);
		// The web page's jsnewwuxian(id) passes the transfer id as the text extra "id"; without it 0
		// is sent to getTransferDetail.
		String id = getIntent().getStringExtra("id");
		// A non-numeric "id" makes parseInt throw NumberFormatException, so the extra must hold
		// digits when present.
		transferId = TextUtils.isEmpty(id) ? 0 : Integer.parseInt(id);
		return view;
	}
	
	/**
	 * 清除缓存数据
	 */
	public void clearUploadCache() {
		// Blanks the cached address fields. Hospital slots go back to HospitalConstants.names with
		// four=0, one=1, three=2, two=3, and their codes are emptied.
		PrefUtil.putString("city_path", "");
		PrefUtil.putString("province_path", "");//省名
		PrefUtil.putString("address_path", "");
		PrefUtil.putString("code_path", "");
		PrefUtil.putString("youbian_path", "");
		
		PrefUtil.putString("four_path", HospitalConstants.names[0]);
		PrefUtil.putString("fourcode_path", "");
		PrefUtil.putString("one_path", HospitalConstants.names[1]);
		PrefUtil.putString("onecode_path", "");
		PrefUtil.putString("three_path", HospitalConstants.names[2]);
		PrefUtil.putString("threecode_path", "");
		PrefUtil.putString("two_path", HospitalConstants.names[3]);
		PrefUtil.putString("twocode_path", "");
		
		// Empties the cached photo paths for the ID photo, both residence permit sides and both
		// household register pages.
		PrefUtil.putString("zheng_jian_zhao_path", "");//本人证件的链接地址
		PrefUtil.putString("id_card_front_path", "");
		PrefUtil.putString("id_card_back_path", "");
		PrefUtil.putString("hukou_card_path", "");
		PrefUtil.putString("self_hukou_card_path", "");
	}

	@Override
	public void initData() {
		//切换输入法显示状态
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		// Each of the three requests is created only once, so a repeat initData reuses them.
		if (client == null)
			client = RequestFactory.getInstance().createRequest(new ShebaoSubmitCallback(this), ShebaoSubmitResult.class);
		
		if(querySheBaoCall ==null){
			querySheBaoCall  = RequestFactory.getInstance().createRequest(new QuerySheBaoCallback(this), QuerySheBaoResult.class);
		}
		
		if(baseBeanCall==null){
			baseBeanCall = RequestFactory.getInstance().createRequest(new ShebaoBaseCallback(this), BaseBeanResult.class);
		}
		
		//请求已办理的社保
		FreebirdRequests.getTransferDetail(querySheBaoCall, transferId);
		
		//有流程id时才请求接口
		if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
			// Reads the extra again with the same parse as transferId; unlike the detail request
			// above, it is skipped when there is no id.
			FreebirdRequests.getTransferApproval(baseBeanCall,Integer.parseInt(getIntent().getStringExtra("id")));
		}
	}
	
	/**
	 * 绑定人员转岗后返回的社保数据
	 */
	final void bindQuerySheBaoResult(QuerySheBaoResult result) {
		/*设置社保信息*/
		//保存选择城市
		PrefUtil.putString("city_path",result.getData().getCityName());
		//保存省份
		PrefUtil.putString("province_path",result.getData().getProvinceName());
		//保存社保地址
		PrefUtil.putString("address_path",result.getData().getAddress());
		//保存城市编码
		PrefUtil.putString("code_path",result.getData().getCityCode());
		//保存邮编
		PrefUtil.putString("youbian_path",result.getData().getZipcode());
		
		// These three values are what submit sends, until a LiveAddressActivity result (request
		// code 3) replaces them.
		cityCode = result.getData().getCityCode();
		address = result.getData().getAddress();
		zipcode = result.getData().getZipcode();
		
		// A null or empty address shows "未填写", which keeps submit disabled.
		if(!StringUtil.isEmpty(address)){
			workAddressView.setText("已填写");
		}else{
			workAddressView.setText("未填写");
		}
		
		//设置首次参加工作时间
		firstWorkTime=result.getData().getFirstTimeToWork();
		
		// An empty work time shows "未选择", which the submit check treats as not done.
		if(StringUtil.isEmpty(firstWorkTime)){
			workTimeView.setText("未选择");
		}else{
			workTimeView.setText(firstWorkTime);
		}
		//保存就医机构
		List<HospitalForm> list=result.getData().getHospitalFormList();
		
		// Needs at least four forms, otherwise get throws IndexOutOfBoundsException; index 0 is
		// cached as "one", 1 as "two", 2 as "three" and 3 as "four", the same keys
		// clearUploadCache resets.
		PrefUtil.putString("four_path",list.get(3).getName());//全称保存4
		PrefUtil.putString("fourcode_path",list.get(3).getCode());
		PrefUtil.putString("one_path",list.get(0).getName());//全称保存1
		PrefUtil.putString("onecode_path",list.get(0).getCode());
		PrefUtil.putString("three_path",list.get(2).getName());//全称保存3
		PrefUtil.putString("threecode_path",list.get(2).getCode());
		PrefUtil.putString("two_path",list.get(1).getName());//全称保存2
		PrefUtil.putString("twocode_path",list.get(1).getCode());
		
		//就医机构编号数组
		hospitalCodes = new String[list.size()];
		// The array is sized from the form list and the return value of toArray is not kept, so it
		// is filled in place only while the code list has no more entries than the form list.
		result.getData().getHospitalCodes().toArray(hospitalCodes);
		
		//设置上传状态
		photoStatusView.setText(result.getData().getIsSelfPhotoUpload()?"已上传":"未上传");
		idCardStatusView.setText(result.getData().getIsIdcardPhotoUpload()?"已上传":"未上传");
		hukouStatusView.setText(result.getData().getIsAccountPhotoUpload()?"已上传":"未上传");
		
		//保存证件文字设置
		if (!workTimeView.getText().toString().trim().equals("未选择") && workAddressView.getText().equals("已填写") && workTimeView.getText().length()>0) {
			if (photoStatusView.getText().equals("已上传") && idCardStatusView.getText().equals("已上传") && hukouStatusView.getText().equals("已上传")) {
				submitButton.setEnabled(true);
				submitButton.setFocusable(true);
				submitButton.setBackgroundResource(R.drawable.black_btn_selector);
			}
		}
		//集体户标记
		PrefUtil.putBoolean("jitihukou", result.getData().getCollectionHouseholdFlag()== 1);

		//设置图片 - 证件图片
		selfPhotoId=result.getData().getSelfPhotoId();
		// Replaces this activity as the row's listener, so from now on taps go to
		// SelfPhotoClickListener instead of the rl_photo_card case in onClick.
		photoCardLayout.setOnClickListener(new SelfPhotoClickListener(this));
		//设置图片 - 居住证图片
		frontIdcardPhotoId=result.getData().getFrontIdcardPhotoId();
		backIdcardPhotoId=result.getData().getBackIdcardPhotoId();
		// From here the residence permit row is handled by IdcardPhotoClickListener, which can use
		// both side ids just set.
		idCardLayout.setOnClickListener(new IdcardPhotoClickListener(this));
	
		//设置图片 - 电子户口图片
		accountPhotoId=result.getData().getAccountPhotoId();
		selfAccountPhotoId=result.getData().getSelfAccountPhotoId();
		// From here the household register row is handled by HuKouPhotoClickListener, not by
		// onClick.
		hukouLayout.setOnClickListener(new HuKouPhotoClickListener(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_photo_card:// 上传证件照片
			MobclickAgent.onEvent(this, "newinsure_page",getString(R.string.newinsure_page_card));
			// Request codes 0–4 match the cases in onActivityResult: 0 ID photo, 1 residence
			// permit, 2 household register, 3 address, 4 hospitals.
			startActivityForResult(new Intent(this, PhotoCardActivity.class), 0);
			break;
		case R.id.rl_photo_idcard:// 上传身份证件/居住证
			MobclickAgent.onEvent(this, "newinsure_page",getString(R.string.newinsure_page_id));
			startActivityForResult(new Intent(this, PhotoCardIDActivity.class), 1);
			break;
		case R.id.rl_hukou:// 上传户口
			MobclickAgent.onEvent(this, "newinsure_page",getString(R.string.newinsure_page_hukou));
			startActivityForResult(new Intent(this, PhotoHuKouActivity.class), 2);
			break;
		case R.id.rl_frist_work_time:	//选择首次参加工作时间
			MobclickAgent.onEvent(this, "newinsure_page",getString(R.string.newinsure_page_work_time));
			showWorkTimePicker();
			break;
		//选择投保地址
		case R.id.address_layout:
			MobclickAgent.onEvent(this, "newinsure_page",getString(R.string.newinsure_page_address));
			startActivityForResult(new Intent(this, LiveAddressActivity.class), 3);
			break;
		case R.id.rl_medicalorganize:	//就医机构
			MobclickAgent.onEvent(this, "newinsure_page",getString(R.string.newinsure_page_hospital));
			startActivityForResult(new Intent(this, MedicalOrganizeActivity.class), 4);
			break;
		case R.id.btn_submit:// 提交
			//友盟事件统计 - 确定
			MobclickAgent.onEvent(this, "newinsure_page",getString(R.string.newinsure_page_submit));
			// The dialog is shown before sending; nothing in this class hides it, so closing it
			// depends on the submit callback.
			setFreeBirdDialogShowOrCancle(true);
			// hospitalCodes is null here if neither the detail reply nor MedicalOrganizeActivity
			// has supplied it.
			FreebirdRequests.submitHealthInfo(client,cityCode, address, zipcode, firstWorkTime, hospitalCodes);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or other result codes are ignored, so the row keeps its previous status.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			//证件照片
			case 0:
				// Only the status text changes; the photo id fields set from the detail reply are
				// left as they were.
				photoStatusView.setText("已上传");
				updateSubmitState();
				break;
			//身份证件/居住证
			case 1:
				idCardStatusView.setText("已上传");
				updateSubmitState();
				break;
			//户口
			case 2:
				hukouStatusView.setText("已上传");
				updateSubmitState();
				break;
			case 3:// 社保地址
				// The row is marked filled before the extras are read; any missing extra leaves
				// that field null.
				workAddressView.setText("已填写");
				//编号
				cityCode=data.getStringExtra("cityCode");
				//社保地址字段
				address=data.getStringExtra("address");
				//邮编字段
				zipcode=data.getStringExtra("zipcode");
				updateSubmitState();
				break;
			case 4://就医机构
				// The whole array is replaced by the returned one; a missing extra leaves it null.
				hospitalCodes=data.getStringArrayExtra("hospitalCodes");
				updateSubmitState();
				break;
			}
		}
	}

	private void showWorkTimePicker() {
		BirthDateDialog birthDialog = new BirthDateDialog(this);
		// Hides the day column, so only year and month are picked.
		birthDialog.setShowDay(false);
		// Preselects only when firstWorkTime is non-null, and it uses the separate year, month and
		// day fields rather than parsing firstWorkTime.
		if (firstWorkTime != null) {
			birthDialog.setDate(workTimeYear, workTimeMonth, workTimeDay);
			
		}
		birthDialog.show();
		// The title and the date listener are set after show().
		birthDialog.setTitleText("首次参加工作日期");
		birthDialog.setDateListener(new DatePickedListener(this));
	}

	/**
	 * 更新提交按钮是否可以按的状态
	 */

	final void updateSubmitState() {
		//保存证件文字设置
		if (!workTimeView.getText().toString().trim().equals("未选择") && workAddressView.getText().toString().trim().equals("已填写") && workTimeView.getText().toString().trim().length()>0) {
			if (photoStatusView.getText().toString().trim().equals("已上传") && idCardStatusView.getText().toString().trim().equals("已上传") && hukouStatusView.getText().toString().trim().equals("已上传")) {
				submitButton.setEnabled(true);
				submitButton.setFocusable(true);
				submitButton.setBackgroundResource(R.drawable.black_btn_selector);
			}
		}
	}	
}
