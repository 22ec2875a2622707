/*
 * Runs after a successful password change. It dismisses the success dialog if there is one, logs
 * the user out, and then starts LoginActivity.
 */
package com.calrero.freebird.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.calrero.freebird.util.AppUtil;

class LoginRedirectTask implements Runnable {
	final ChangePwdRequestCallback callback;
	final Dialog dialog;
	LoginRedirectTask(ChangePwdRequestCallback callback,Dialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		// The dialog may be null, so it is checked before dismissing.
		if(dialog != null){
			dialog.dismiss();
		}
		//login out
		AppUtil.logout((Context) callback.activity);
		// Logout has already run by this point, so the login screen is started only after it.
		callback.activity.startActivity(callback.activity, new Intent(callback.activity, LoginActivity.class));
	}
}
