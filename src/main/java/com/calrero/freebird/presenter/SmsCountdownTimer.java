/*
 * Locks the field while a wait runs. Each tick disables the field, shows the whole seconds left
 * and sets isCounting; the finish restores "获取", enables the field and clears the flag.
 */
package com.calrero.freebird.presenter;

import android.os.CountDownTimer;

class SmsCountdownTimer extends CountDownTimer {

	final SmsCodePresenter parent;

	@Override
	public void onTick(long millisUntilFinished) {

		parent.view.setFieldEnabled(false);
		// With 59500 ms left, integer division gives 59, so the field shows "59秒后".
		parent.view.setFieldError((millisUntilFinished / 1000L) + "秒后");
		parent.isCounting = true;
	}

	@Override
	public void onFinish() {
		parent.view.setFieldError("获取");
		parent.view.setFieldEnabled(true);
		parent.isCounting = false;
	}

	SmsCountdownTimer(SmsCodePresenter parent, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.parent = parent;
	}
}
