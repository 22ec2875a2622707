/*
 * Opens the login page using the presenter's start animation. ResetPasswordCallback schedules it
 * once, 3000 ms after a reset, so it runs on the Timer's own background thread and not on the main
 * thread.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;

import java.util.TimerTask;

class LoginRedirectTask extends TimerTask {

	final ResetPasswordCallback parent;
	final Intent intent;

	LoginRedirectTask(ResetPasswordCallback parent, Intent intent) {
		super();
		this.parent = parent;
		this.intent = intent;
	}

	@Override
	public void run() {
		parent.parent.startWithAnim(parent.parent.getActivity2(parent.parent.view), intent);
	}
}
