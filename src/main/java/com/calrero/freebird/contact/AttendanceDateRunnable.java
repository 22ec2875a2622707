/*
 * Stores the attendance date list from a reply in the shared CacheManager under the key
 * "attendance". AttendanceDateCallback posts it only after checking that the data and its list are
 * present and non-empty.
 */
package com.calrero.freebird.contact;

import com.calrero.freebird.request.result.FutureAttendanceDateResult;
import com.calrero.freebird.util.CacheManager;

class AttendanceDateRunnable implements Runnable {

	final AttendanceDateCallback parent;
	final FutureAttendanceDateResult result;

	AttendanceDateRunnable(AttendanceDateCallback parent, FutureAttendanceDateResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public void run() {
		// Each run replaces whatever list was cached under "attendance" before.
		CacheManager.getInstance().put(
				"attendance",
				result.getData()
						.getAttendanceDateList());
	}
}
