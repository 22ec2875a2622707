/*
 * Handles the reply to the upcoming-attendance-dates request for MainAttendanceFragment. Replies
 * that handlerReqFilter rejects, or that carry no data, stop processing at once. Otherwise the
 * date list goes to AttendanceAlarm, and a non-empty list is then cached by an
 * AttendanceDateRunnable posted to the fragment's handler. A failed request closes the fragment's
 * progress dialog and shows the error text.
 */
package com.calrero.freebird.contact;

import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.request.result.FutureAttendanceDateResult;
import com.calrero.freebird.util.AttendanceAlarm;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class AttendanceDateCallback implements
		ResponseListener<FutureAttendanceDateResult> {

	/**
	 * Fragment whose activity, handler and progress dialog this callback uses; the activity is
	 * cast to BaseActivity on success.
	 */
	final MainAttendanceFragment owner;

	AttendanceDateCallback(MainAttendanceFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(FutureAttendanceDateResult result, int reqCode,
			RequestParams... requestParams) {
		// A true result from the activity's filter means it has dealt with the reply, so nothing
		// else runs.
		if (((BaseActivity) owner.getActivity()).handlerReqFilter(result)) {
			return;
		}
		if (result.getData() == null) {
			return;
		}
		// Alarms are scheduled before the list is checked, so a null or empty list still reaches
		// scheduleAttendanceAlarms.
		AttendanceAlarm.scheduleAttendanceAlarms(owner.getActivity(), result
				.getData().getAttendanceDateList());
		if (result.getData().getAttendanceDateList() == null
				|| result.getData().getAttendanceDateList().size() <= 0) {
			return;
		}
		// Caching runs later through the fragment's handler, not inside this callback. Data and a
		// non-empty list are guaranteed at this point.
		owner.handler.post(new AttendanceDateRunnable(this, result));
	}

	@Override
	public void onFailure(ClientException e, RequestParams... requestParams) {
		owner.showOrCancelDialog(false);
		// A blank exception message falls back to a fixed retry prompt.
		ToastUtil.show(owner.getActivity(), StringUtil.isBlank(e.getMessage()) ? "请求异常,请重试！"
				: e.getMessage());
	}

}
