/*
 * Drives a phone-number form. Each request method first checks the field with AppUtil.isValidPhone
 * and shows a toast instead of sending when the check fails. Replies go through two subscribed
 * tasks: "def" to ResetPasswordCallback and "validatecode" to SmsSendCallback, and a successful
 * "validatecode" reply starts the countdown.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.contactview.EditableFieldView;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.freebird.util.AppUtil;

public class SmsCodePresenter extends BaseNavigator {
	EditableFieldView view;
	/**
	 * Set by SmsCountdownTimer: true on every tick, false in onFinish.
	 */
	public boolean isCounting = false;

	public SmsCodePresenter(EditableFieldView view) {
		this.view = view;
		subscribe("def", new ResetPasswordCallback(this), SignInResult.class);
		subscribe("validatecode", new SmsSendCallback(this), SignInResult.class);
	}

	/**
	 * Counts down 60000 ms in 1000 ms ticks. Any exception while creating or starting the timer is
	 * swallowed, which leaves the field enabled and isCounting unchanged.
	 */
	final void startCountdown() {
		try {
			(new SmsCountdownTimer(this, 60000L, 1000L)).start();
		} catch (Exception e) {
			// 倒计时启动失败时忽略
		}
	}

	public void submitValidateCode() {
		String validatePhone = view.getFieldValue();

		if (AppUtil.isValidPhone(validatePhone)) {
			FreebirdRequests.queryPhoneStatus(getTask("validatecode"),
					validatePhone);
		} else
			view.showToast("手机号码错误,请重新填写");
	}

	public void requestSmsCode() {
		if (AppUtil.isValidPhone(view.getFieldValue()))
			FreebirdRequests.resetPassword(getTask("def"), view.getFieldValue(),
					view.getFieldError(), view.getFieldHint());
		else
			view.showToast("手机号码错误,请重新填写");
	}

}
