/*
 * Runs the login screen. initUI hides the action bar, binds the phone and password inputs and the
 * header views, and creates a LoginPresenter once. The login button starts disabled, and the phone
 * and password text watchers, built with this activity, can call updateLoginButton to toggle it.
 * onClick handles the clear buttons, login, the forgotten-password link and the register link;
 * login logs an Umeng event and hands the phone and password to the presenter. The activity also
 * implements TextInputView, whose getText returns the phone number.
 */
package com.calrero.freebird.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.presenter.LoginPresenter;
import com.calrero.freebird.contactview.TextInputView;
import com.calrero.freebird.widget.InputLayout;
import com.calrero.swift.util.SessionStore;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, TextInputView {

	private InputLayout rootLayout;
	EditText phoneInput;
	EditText passwordInput;
	private Button loginButton;
	private TextView registerLink;
	private TextView forgetPwdLink;
	ImageView cleanPwdButton;
	ImageView cleanPhoneButton;
	ImageView logoView;
	LinearLayout subLayout;
	private LoginPresenter presenter;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public View initUI(LayoutInflater layoutInflater, ViewGroup container) {
		setSwipeBackEnable(false);
		view = layoutInflater.inflate(R.layout.activity_login, container, false);
		// The keyboard stays hidden at start, and the window resizes when the keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		getActionBar().hide();
		setupInputs();
		setupHeader();
		// Created only when absent, so a repeated initUI keeps the same presenter.
		if (this.presenter == null) {
			this.presenter = new LoginPresenter(this);
			initPresenter(this.presenter);
		}
		return view;
	}

	/**
	 * Needs rootLayout, which setupHeader assigns, so it is called only from onFocusChange once
	 * the UI is built.
	 */
	private void listenKeyboard() {
		rootLayout.setOnSoftKeyboardListener(new LoginKeyboardListener(this));
	}

	private void setupHeader() {
		logoView = (ImageView) view.findViewById(R.id.img);
		subLayout = (LinearLayout) view.findViewById(R.id.ll_sub);
		// Only the 500 ms duration is set for the logo and the sub layout; no animation is started
		// here.
		com.nineoldandroids.view.ViewPropertyAnimator.animate(logoView).setDuration(500L);
		com.nineoldandroids.view.ViewPropertyAnimator.animate(subLayout).setDuration(500L);
		rootLayout = (InputLayout) view.findViewById(R.id.screen);

		view.findViewById(R.id.sv_root).setOnTouchListener(new LoginTouchListener(this));
	}

	private void setupInputs() {
		phoneInput = (EditText) view.findViewById(R.id.et_telephone);
		cleanPhoneButton = (ImageView) view.findViewById(R.id.cleanPhone);
		passwordInput = (EditText) view.findViewById(R.id.set_pwd);
		cleanPwdButton = (ImageView) view.findViewById(R.id.clean_pwd);
		loginButton = (Button) view.findViewById(R.id.login);
		registerLink = (TextView) view.findViewById(R.id.user_register);
		forgetPwdLink = (TextView) view.findViewById(R.id.forget_pwd);

		phoneInput.setOnClickListener(this);
		cleanPhoneButton.setOnClickListener(this);
		passwordInput.setOnClickListener(this);
		cleanPwdButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerLink.setOnClickListener(this);
		forgetPwdLink.setOnClickListener(this);
		// setOnClickListener above makes the button clickable, so it is disabled afterwards until
		// updateLoginButton enables it.
		loginButton.setClickable(false);
		loginButton.setFocusable(false);
		// The saved username is filled in before the text watchers are attached, so this setText
		// does not reach LoginPhoneWatcher. For the same reason the clear button's visibility is
		// set by hand below.
		phoneInput.setText(SessionStore.getUsername(this));
		phoneInput.setOnFocusChangeListener(this);
		passwordInput.setOnFocusChangeListener(this);
		if (phoneInput.getText().length() > 0) {
			cleanPhoneButton.setVisibility(View.VISIBLE);
		} else {
			cleanPhoneButton.setVisibility(View.INVISIBLE);
		}
		phoneInput.addTextChangedListener(new LoginPhoneWatcher(this));
		passwordInput.addTextChangedListener(new LoginPasswordWatcher(this));
	}

	/**
	 * true gives the feedback background, dark text and clicks; false gives the white background,
	 * grey text and no clicks. The Boolean is unboxed, so null throws NullPointerException.
	 */
	final void updateLoginButton(Boolean enabled) {
		loginButton.setBackgroundResource(enabled ? R.drawable.btn_feedback_selector : R.drawable.white_default_selector);
		loginButton.setTextColor(enabled ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.color_999999));
		loginButton.setClickable(enabled);
		loginButton.setFocusable(enabled);
	}

	@Override
	public void initData() {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cleanPhone:
			// Setting empty text fires the attached text watcher, just as typing would.
			phoneInput.setText("");
			break;
		case R.id.clean_pwd:
			passwordInput.setText("");
			break;
		case R.id.login:
			String phone = phoneInput.getText().toString();
			// The event is logged before the presenter is called.
			MobclickAgent.onEvent(LoginActivity.this, "login_page", getString(R.string.login_page_login));
			this.presenter.login(phone, passwordInput.getText().toString());
			break;
		case R.id.forget_pwd:
			MobclickAgent.onEvent(this, "login_page", getString(R.string.login_page_findpwd));
			startActivity(this, new Intent(getApplicationContext(), FindPwdActivity.class));
			break;
		case R.id.user_register:
			MobclickAgent.onEvent(this, "login_page", getString(R.string.login_page_reg));
			startActivity(this, new Intent(getApplicationContext(), RegisterActivity.class));
			break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The guard tests subLayout's own focus listener, not rootLayout's keyboard listener.
		if (this.subLayout.getOnFocusChangeListener() == null) {
			listenKeyboard();
		}
	}

	@Override
	public String getText() {
		return this.phoneInput.getText().toString();
	}
}
