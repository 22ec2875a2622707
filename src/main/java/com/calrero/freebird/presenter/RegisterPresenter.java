/*
 * Validates registration and code-sending input before sending the matching request under the keys
 * subscribed in the constructor. codeSending blocks a second code request while one is pending,
 * and the callbacks reset it. A successful code send starts a countdown timer, which release
 * cancels.
 */
package com.calrero.freebird.presenter;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.calrero.freebird.R;
import com.calrero.freebird.contactview.VerificationCodeView;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.freebird.util.AppUtil;

public class RegisterPresenter extends BaseNavigator {
	/**
	 * Set in sendCode and cleared by RegisterClientCallback on either outcome.
	 */
	boolean codeSending = false;
	VerificationCodeView view;
	private CountDownTimer timer = null;

	public RegisterPresenter(VerificationCodeView page) {
		this.view = page;
		subscribe("RegisterPresenterregister", new RegisterCallback(this), SignInResult.class);
		subscribe("RegisterPresenterclient", new RegisterClientCallback(this), BaseBeanResult.class);
	}

	public void register(String phone, String pwd, String code) {
		// Length is checked before the phone number, so 17 characters are rejected and 16 pass; a
		// null pwd throws here.
		if (pwd.length() > 16) {
			view.showToast(getActivity2(view).getString(R.string.password_long));
			return;
		}
		if (!AppUtil.isValidPhone(phone)) {
			view.showToast(getActivity2(view).getString(R.string.phone_error));
			return;
		}
		view.setDialogShowOrCancle(true);
		FreebirdRequests.loginWithPhone(getTask("RegisterPresenterregister"), phone, code, pwd);
	}

	public void sendCode(String phone) {
		if (TextUtils.isEmpty(phone)) {
			view.showToast(getActivity2(view).getString(R.string.phone_validate));
			return;
		}
		if (!AppUtil.isValidPhone(phone)) {
			view.showToast(getActivity2(view).getString(R.string.phone_pwd_number));
			return;
		}
		// A second tap while the first request is pending is ignored without any message.
		if (!codeSending) {
			codeSending = true;
			FreebirdRequests.sendPhoneCode(getTask("RegisterPresenterclient"), phone);
		}
	}

	final void startCountdown() {
		try {
			// Runs for 60000 ms with 1000 ms ticks, giving 60 ticks; any exception while creating
			// or starting the timer is dropped.
			timer = new RegisterCodeCountDownTimer(this, 60000l, 1000l);
			timer.start();
		} catch (Exception exc) {
		}
	}

	@Override
	public void release() {
		super.release();
		// Cancelling stops the timer from ticking after the presenter is released.
		if (timer != null) {
			timer.cancel();
		}
	}
}
