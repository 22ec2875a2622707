/*
 * Password-recovery screen that collects a phone number, an SMS code and a new password, and hands
 * the work to an SmsCodePresenter. The presenter reads the fields through the EditableFieldView
 * getters and drives the two action buttons back through setFieldError, setFieldEnabled and
 * setSubmitEnabled. Both buttons start unclickable, and only those setters enable them. A received
 * SMS code arrives through onCodeReceived and is written into the code field.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.receiver.SmsCodeCallback;
import com.calrero.freebird.contactview.EditableFieldView;
import com.calrero.freebird.presenter.SmsCodePresenter;
import com.umeng.analytics.MobclickAgent;

public class FindPwdActivity extends BaseActivity implements View.OnClickListener, EditableFieldView, SmsCodeCallback {

	private Button sendCodeButton;
	private Button submitButton;
	private Button userLoginButton;
	private Button newUserLoginButton;
	ImageView clearPhoneButton;
	ImageView clearPasswordButton;
	EditText phoneInput;
	EditText codeInput;
	EditText passwordInput;
	/**
	 * Created once in initUI and registered through initPresenter.
	 */
	SmsCodePresenter presenter;

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		setSwipeBackEnable(false);
		view = inflater.inflate(R.layout.activity_findpwd, container, false);
		phoneInput = (EditText) view.findViewById(R.id.et_telephone);
		codeInput = (EditText) view.findViewById(R.id.et_validate_code);
		passwordInput = (EditText) view.findViewById(R.id.et_new_pwd);
		clearPhoneButton = (ImageView) view.findViewById(R.id.clean_Phone);
		clearPasswordButton = (ImageView) view.findViewById(R.id.clean_new_pwd);
		sendCodeButton = (Button) view.findViewById(R.id.btn_send_code);
		submitButton = (Button) view.findViewById(R.id.use_new_pwd);
		userLoginButton = (Button) view.findViewById(R.id.user_login);
		newUserLoginButton = (Button) view.findViewById(R.id.new_user_login);
		view.findViewById(R.id.ib_menu_back).setOnClickListener(this);
		clearPhoneButton.setOnClickListener(this);
		clearPasswordButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		userLoginButton.setOnClickListener(this);
		newUserLoginButton.setOnClickListener(this);
		// Both action buttons start unclickable and unfocusable; only setSubmitEnabled and
		// setFieldEnabled change that.
		submitButton.setClickable(false);
		submitButton.setFocusable(false);
		sendCodeButton.setClickable(false);
		sendCodeButton.setFocusable(false);
		// Each field gets its own watcher, and each watcher holds this activity: the code field
		// gets FindPwdInputWatcher and the password field gets FindPwdCodeWatcher.
		phoneInput.addTextChangedListener(new FindPwdPhoneWatcher(this));
		codeInput.addTextChangedListener(new FindPwdInputWatcher(this));
		passwordInput.addTextChangedListener(new FindPwdCodeWatcher(this));
		if (presenter == null) {
			presenter = new SmsCodePresenter(this);
			initPresenter(presenter);
		}
		return view;
	}

	@Override
	public void initData() {

	}

	@Override
	public void onCodeReceived(String code) {
		// setText fires the code field's watcher, just as if the user had typed the code.
		codeInput.setText(code);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ib_menu_back:
			this.finish();
			break;
		case R.id.clean_Phone:
			setPhone("");
			break;
		case R.id.clean_new_pwd:
			setPassword("");
			break;

		case R.id.btn_send_code:
			MobclickAgent.onEvent(this, "forgetpassword_page", getString(R.string.forgetpassword_page_code));
			// The send-code button calls submitValidateCode, while the use_new_pwd submit button
			// below calls requestSmsCode.
			presenter.submitValidateCode();
			break;
		case R.id.use_new_pwd:
			presenter.requestSmsCode();
			break;
		case R.id.user_login:
			this.finish();
			break;
		case R.id.new_user_login:
			// Opens registration and closes this screen, so backing out of registration does not
			// return here.
			startActivity(this, new Intent(this, RegisterActivity.class));
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public String getFieldValue() {
		return phoneInput.getText().toString().trim();
	}

	@Override
	public String getFieldHint() {
		return passwordInput.getText().toString();
	}

	@Override
	public String getFieldError() {
		return codeInput.getText().toString().trim();
	}

	public void setPhone(String value) {
		phoneInput.setText(value);
	}

	public void setPassword(String value) {
		passwordInput.setText(value);
	}

	@Override
	public void setFieldError(String value) {
		// The presenter's error text becomes the label of the send-code button.
		sendCodeButton.setText(value);
	}

	@Override
	public void setFieldEnabled(boolean value) {
		// When enabled, the button gets dark text on the feedback selector and becomes clickable;
		// when disabled, it gets grey text on the white selector and ignores clicks.
		sendCodeButton.setTextColor(value ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.color_999999));
		sendCodeButton.setBackgroundResource(value ? R.drawable.btn_feedback_selector : R.drawable.white_default_selector);
		sendCodeButton.setClickable(value);
		sendCodeButton.setFocusable(value);
	}

	/**
	 * Applies the same styling rule as setFieldEnabled to the submit button.
	 */
	public void setSubmitEnabled(boolean value) {
		submitButton.setBackgroundResource(value ? R.drawable.btn_feedback_selector : R.drawable.white_default_selector);
		submitButton.setTextColor(value ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.color_999999));
		submitButton.setClickable(value);
		submitButton.setFocusable(value);
	}
}
