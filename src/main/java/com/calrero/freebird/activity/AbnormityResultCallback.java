/*
 * Fills AbnormityActivity from the server's abnormal-attendance lookup. It stores the approvers
 * and shows them, and keeps the attendance record id in punchTime. It then picks the begin or end
 * time as the date, shows it reformatted, copies it to pickedTime and refreshes the submit button.
 * A failure only hides the dialog and shows a toast.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.request.result.AbnormalResult;
import com.calrero.freebird.util.DateUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class AbnormityResultCallback implements ResponseListener<AbnormalResult> {

	final AbnormityActivity activity;

	AbnormityResultCallback(AbnormityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(AbnormalResult datas, int showLoadingState, RequestParams... params) {
		activity.setDialogShowOrCancle(false);
		if (!activity.handlerReqFilter(datas) && datas.getData() != null) {
			activity.approveStaffs = datas.getData().getApproveStaffs();
			activity.showApproveStaffs();
			activity.punchTime = datas.getData().getAttendanceRecordId();
			// Type 2 uses the attendance end time; every other type uses the begin time.
			if (activity.type == 2) {
				activity.dateText = datas.getData().getAttendanceEndTime();
			} else {
				activity.dateText = datas.getData().getAttendanceBeginTime();
			}
			// Converts the 14-digit yyyyMMddHHmmss server value into yyyy/MM/dd HH:mm, dropping
			// the seconds.
			activity.workTipWidget.getmCheckText().setText(
					DateUtil.formatDate(activity.dateText, "yyyyMMddHHmmss", "yyyy/MM/dd HH:mm"));
			activity.pickedTime = activity.dateText;
			activity.refreshSubmitButton();

		}
	}

	@Override
	public void onFailure(ClientException e, RequestParams... params) {
		activity.setDialogShowOrCancle(false);
		ToastUtil.show5(activity, StringUtil.isBlank(e.getMessage()) ? "请求异常,请重试！" : e.getMessage());
	}

}
