/*
 * Runs the phone-number registration screen: it inflates the layout, wires the fields and buttons
 * to itself as click and focus listener, and hands the send-code and register actions to a
 * RegisterPresenter that calls back through VerificationCodeView. Text watchers on the three
 * fields are attached in bindViews, and the register button starts out not clickable.
 * setRegisterEnabled and setCodeEnabled change a button's look and clickability together. Codes
 * arriving through SmsCodeCallback are typed into the code field, and setCountdown and
 * startCountdown switch the code button between a seconds label and its normal state, with
 * countingDown tracking which one is showing.
 */
package com.calrero.freebird.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.receiver.SmsCodeCallback;
import com.calrero.freebird.presenter.RegisterPresenter;
import com.calrero.freebird.contactview.VerificationCodeView;
import com.calrero.freebird.util.ActivityTransition;
import com.calrero.freebird.util.UrlConfig;
import com.calrero.freebird.widget.InputLayout;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.umeng.analytics.MobclickAgent;

public class RegisterActivity extends BaseActivity implements View.OnClickListener,View.OnFocusChangeListener,VerificationCodeView,SmsCodeCallback {

	// 手机号码输入框
	EditText phoneEdit;
	// 手机号输入框清除按钮
	ImageView phoneClearIcon;
	// 验证码输入框
	EditText validateEdit;
	// 获取验证码
	private Button codeButton;
	// 密码输入框
	EditText passwordEdit;
	// 密码输入框清除按钮
	ImageView passwordClearIcon;
	// 注册按钮
	private Button registerButton;
	// 登录按钮
	private TextView loginText;
	// 用户协议相关
	private TextView agreementText;


	private RegisterPresenter presenter;
	/**
	 * True from setCountdown until startCountdown, that is, while the code button is disabled and
	 * shows the remaining seconds.
	 */
	boolean countingDown = false;
	@Override
	@TargetApi(11)
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		setSwipeBackEnable(false);
		view = inflater.inflate(R.layout.activity_register, container, false);
		halfBottomLayout= (RelativeLayout) view.findViewById(R.id.rl_half_bottom);

		// ADJUST_RESIZE shrinks the layout when the soft keyboard opens, and STATE_HIDDEN keeps
		// the keyboard closed when the screen first shows.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// getActionBar needs API 11, which is what the TargetApi(11) annotation on this method
		// covers.
		getActionBar().hide();

		// Both binders read from view, so they must run after the inflate above.
		bindViews();
		bindImageViews();

		// The null check keeps a single presenter if initUI runs again, so initPresenter is called
		// once per instance.
		if (presenter == null) {
			presenter = new RegisterPresenter(this);
			initPresenter(presenter);
		}

		return view;
	}

	ImageView img;
	LinearLayout subLayout;
	private InputLayout s1;
	private RelativeLayout halfBottomLayout;

	private void bindImageViews(){
		img= (ImageView) view.findViewById(R.id.img);
		subLayout = (LinearLayout) view.findViewById(R.id.ll_sub);
		s1 = (InputLayout) view.findViewById(R.id.screen);
		// Touches anywhere in the root scroll view go to RegisterTouchListener.
		view.findViewById(R.id.sv_root).setOnTouchListener(new RegisterTouchListener(this));
		// Presets a 500 ms duration on the animators of img and subLayout for later animations on
		// those views.
		ViewPropertyAnimator.animate(img).setDuration(500L);
		ViewPropertyAnimator.animate(subLayout).setDuration(500L);
	}

	private void setKeyboardListener(){
		// Installed lazily from onFocusChange, not during initUI.
		s1.setOnSoftKeyboardListener(new RegisterSoftKeyboardListener(this));
	}


	@Override
	public void initData() {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onCodeReceived(String code) {
		// setText fires the code field's text watchers, so RegisterButtonStateWatcher sees a
		// received code just as it would see typing.
		validateEdit.setText(code);
	}

	public void bindViews() {
		phoneEdit = (EditText) view.findViewById(R.id.et_telephone);
		validateEdit = (EditText) view.findViewById(R.id.validate_telephone);
		codeButton = (Button) view.findViewById(R.id.get_code);
		passwordEdit = (EditText) view.findViewById(R.id.set_pwd);
		registerButton = (Button) view.findViewById(R.id.register);
		agreementText = (TextView)view.findViewById(R.id.xieyi);
		loginText = (TextView) view.findViewById(R.id.user_login);
		phoneClearIcon = (ImageView) view.findViewById(R.id.et_cleanPhone);
		passwordClearIcon = (ImageView) view.findViewById(R.id.pwd_cleanPhone);

		loginText.setOnClickListener(this);
		codeButton.setOnClickListener(this);
		phoneClearIcon.setOnClickListener(this);
		passwordClearIcon.setOnClickListener(this);
		// passwordEdit has no case in onClick, so its clicks fall through to the default branch.
		passwordEdit.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		agreementText.setOnClickListener(this);

		// Only the clickable and focusable flags are cleared here; the disabled look that
		// setRegisterEnabled(false) applies is not set.
		registerButton.setClickable(false);
		registerButton.setFocusable(false);

		//焦点改变监听器
		phoneEdit.setOnFocusChangeListener(this);
		validateEdit.setOnFocusChangeListener(this);
		passwordEdit.setOnFocusChangeListener(this);

		validateEdit.addTextChangedListener(new RegisterButtonStateWatcher(this));

		phoneEdit.addTextChangedListener(new RegisterPhoneTextWatcher(this));

		passwordEdit.addTextChangedListener(new RegisterPasswordTextWatcher(this));

	}

	void setCodeEnabled(Boolean enabled){
		// Each ternary unboxes enabled, so a null argument throws NullPointerException; true gives
		// dark text and the feedback selector, false gives grey text and the plain white selector.
		codeButton.setTextColor(enabled ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.color_999999));
		codeButton.setBackgroundResource(enabled ? R.drawable.btn_feedback_selector : R.drawable.white_default_selector);
		codeButton.setClickable(enabled);
		codeButton.setFocusable(enabled);
	}

	final void setRegisterEnabled(Boolean enabled){
		registerButton.setBackgroundResource(enabled ? R.drawable.btn_feedback_selector : R.drawable.white_default_selector);
		registerButton.setTextColor(enabled ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.color_999999));
		registerButton.setClickable(enabled);
		registerButton.setFocusable(enabled);
	}

	@Override
	public void onClick(View v) {
		// Each action branch first logs a register_page analytics event labelled with a string
		// resource, then acts; input checks are left to the presenter, which receives the raw
		// field text.
		switch (v.getId()) {
			case R.id.get_code:
				MobclickAgent.onEvent(this, "register_page", getString(R.string.register_page_code));
				String phoneNum = phoneEdit.getText().toString();
				presenter.sendCode(phoneNum);

				break;
			case R.id.register:
				MobclickAgent.onEvent(this, "register_page", getString(R.string.register_page_reg));
				String phoneNumber = phoneEdit.getText().toString();
				String password = passwordEdit.getText().toString();
				String validateCode = validateEdit.getText().toString();
				presenter.register(phoneNumber, password, validateCode);
				break;
			case R.id.user_login:
				MobclickAgent.onEvent(this, "register_page", getString(R.string.register_page_login));
				// Login is started through the application context, then the slide-in transition
				// is applied on this activity.
				startActivity(new Intent(getApplicationContext(), LoginActivity.class));
				ActivityTransition.slideInNext(this);
				break;
			case R.id.xieyi:

				MobclickAgent.onEvent(this, "register_page", getString(R.string.register_page_xieyi));
				Intent intent=new Intent(this,CommonWebViewActivity.class);
				// The agreement page opens in the shared web view with its close button off and
				// isCheck false.
				intent.putExtra("webUrl", UrlConfig.userAgreementUrl);
				intent.putExtra("isShowClose",false);
				intent.putExtra("isCheck",false);
				intent.putExtra("webTitle",getResources().getString(R.string.user_rotocol));
				startActivity(intent);
				ActivityTransition.slideInNext(this);
				break;
			case R.id.et_cleanPhone:
				phoneEdit.setText("");
				break;
			case R.id.pwd_cleanPhone:
				passwordEdit.setText("");
				break;
			default:
				break;
		}
	}

	/**
	 * Returns true only when v is an EditText and the touch lies outside its window rectangle,
	 * where edges count as outside because the tests are strict. Example: a field at left 100 and
	 * top 200 that is 300 wide and 50 high keeps touches with 100 < x < 400 and 200 < y < 250, so
	 * a touch at x 400 returns true. A null or non-EditText view returns false.
	 */
	@Override
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			//获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// While subLayout reports no focus listener, every focus change on the three fields sets a
		// new soft-keyboard listener on s1.
		if(subLayout.getOnFocusChangeListener() == null) {
			setKeyboardListener();
		}
	}

	@Override
	public String getVerificationCode() {
		// Returns the text of phoneEdit.
		return phoneEdit.getText().toString();
	}

	@Override
	public void setCountdown(long count) {
		// The button is disabled before the count is shown through the second_num format, so it
		// cannot be pressed while a count is displayed.
		setCodeEnabled(false);
		codeButton.setText(getString(R.string.second_num,count));
		countingDown = true;
	}

	@Override
	public void startCountdown() {
		// Restores the get_sms label and re-enables the button, which ends the countdown state.
		codeButton.setText(R.string.get_sms);
		setCodeEnabled(true);
		countingDown = false;
	}

}
