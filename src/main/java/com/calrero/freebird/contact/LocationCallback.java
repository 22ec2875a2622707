/*
 * Records a location fix on MainAttendanceFragment without starting a sign action, and shows a
 * toast when no location can be obtained.
 */
package com.calrero.freebird.contact;

import com.calrero.freebird.modle.LocationBean;
import com.calrero.freebird.util.LocationListener;
import com.calrero.swift.util.ToastUtil;

class LocationCallback implements LocationListener {
	final MainAttendanceFragment fragment;

	LocationCallback(MainAttendanceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLocationSuccess(LocationBean locationBean) {
		// Only stores the fix; LocationSignInCallback is the listener that also signs.
		fragment.location = locationBean;
	}

	@Override
	public void onLocationError() {
		ToastUtil.show(fragment.getActivity(), "无法获取你的位置信息");
	}

	/**
	 * The idle state needs no action here.
	 */
	@Override
	public void onLocationIdle() {

	}
}
