/*
 * Receives a picked date and time and submits an attendance sign for the fragment's current
 * record, using the given type.
 */
package com.calrero.freebird.contact;

import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.util.TimeSelectListener;

class PunchRequestCallback implements TimeSelectListener {

	final MainAttendanceFragment fragment;
	final int type;

	PunchRequestCallback(MainAttendanceFragment fragment, int type) {
		this.fragment = fragment;
		this.type = type;
	}

	@Override
	public void onTimeSelected(String date, String time) {
		// Seconds are fixed at "00". For example, a time of "0930" gives the date followed by
		// "093000".
		String workTime = date + time + "00";
		// Needs fragment.currentForm to be set; its record id and the built time go out on
		// workTimeRequest.
		FreebirdRequests.submitAttendanceSign(fragment.workTimeRequest, fragment.currentForm.getAttendanceRecordId(), workTime, type);
	}
}
