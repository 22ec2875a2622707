/*
 * Handles the logout confirmation dialog from MineFragment. On OK it clears cookies, sends the
 * stored device token through the fragment's logoutRequest, and logs out of the chat service.
 * Every other button does nothing.
 */
package com.calrero.freebird.contact;

import android.view.View;

import com.calrero.freebird.R;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.util.ChatNotificationManager;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.widget.DialogWidget;

class LogoutDialogListener implements DialogWidget.OnDialogClickListener {
	final MineFragment owner;

	LogoutDialogListener(MineFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			AppUtil.clearCookies();
			// Relies on MineFragment.initData having created logoutRequest. Its reply reaches
			// LogoutRequestCallback, which finishes the logout. A missing token is sent as "".
			FreebirdRequests.registerDevicePushToken(owner.logoutRequest, PrefUtil.getString(PrefUtil.KEY_DEVICE_TOKEN, ""));
			ChatNotificationManager.getInstance().logout2();
			break;
		default:
			break;
		}
	}
}
