/*
 * Gets a location fix and then runs the fragment's sign action for a fixed type. On error it shows
 * a toast and closes the progress dialog.
 */
package com.calrero.freebird.contact;

import com.calrero.freebird.modle.LocationBean;
import com.calrero.freebird.util.LocationListener;
import com.calrero.swift.util.ToastUtil;

class LocationSignInCallback implements LocationListener {

	final MainAttendanceFragment fragment;
	/**
	 * Sign action type passed on to handleSignAction once a fix arrives.
	 */
	final int type;

	LocationSignInCallback(MainAttendanceFragment fragment, int type) {
		this.fragment = fragment;
		this.type = type;
	}

	@Override
	public void onLocationSuccess(LocationBean locationBean) {
		// The location is stored first so that handleSignAction sees the new fix.
		fragment.location = locationBean;
		fragment.handleSignAction(type);
	}

	@Override
	public void onLocationError() {
		ToastUtil.show(fragment.getActivity(), "无法获取你的位置信息");
		// The dialog is closed here because no sign request will follow to close it.
		fragment.showOrCancelDialog(false);
	}
	
	@Override
	public void onLocationIdle() {

	}

}
