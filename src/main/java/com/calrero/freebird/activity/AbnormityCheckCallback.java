/*
 * Receives the result of submitting an off-site punch application from AbnormityActivity and hides
 * its loading dialog in either case. A success that handlerReqFilter lets through shows a
 * confirmation dialog and, 3000 ms later, runs SplashGoHomeTask; a failure shows a toast with the
 * exception message, or a generic retry text when that message is blank.
 */
package com.calrero.freebird.activity;

import android.os.Handler;

import com.calrero.freebird.util.DialogUtil;
import com.calrero.swift.annotation.marker.ResponseBean;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

/**
 * 异地打卡申请提交回调
 */
class AbnormityCheckCallback implements ResponseListener<ResponseBean> {

	final AbnormityActivity activity;

	AbnormityCheckCallback(AbnormityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseBean data, int showLoadingState, RequestParams... pms) {
		activity.setFreeBirdDialogShowOrCancle(false);
		// Only a false result from handlerReqFilter counts as success; a true result ends handling
		// with just the dialog hidden.
		if (!activity.handlerReqFilter(data)) {
			DialogUtil.showOnlyTitleDialog(activity, "异地打卡申请正奔向审批人");
			new Handler().postDelayed(new SplashGoHomeTask(this), 3000);
		}
	}

	@Override
	public void onFailure(ClientException e, RequestParams... pms) {
		activity.setFreeBirdDialogShowOrCancle(false);

		ToastUtil.show5(activity, StringUtil.isBlank(e.getMessage()) ? "请求异常,请重试！" : e.getMessage());
	}
}
