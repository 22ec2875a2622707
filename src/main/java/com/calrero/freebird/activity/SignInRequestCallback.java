/*
 * Handles the sign verification response for CaptureFinishActivity. After hiding the progress
 * dialog and passing the result through the activity's filter, it sets type from the auth-check
 * flag and refreshes the status view. A failure shows a toast instead.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.request.result.SignInResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class SignInRequestCallback implements ResponseListener<SignInResult> {
	final CaptureFinishActivity activity;
	SignInRequestCallback(CaptureFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(SignInResult data, int statusCode, RequestParams... params) {
		activity.setFreeBirdDialogShowOrCancle(false);
		if(activity.handlerReqFilter(data ))  return;
		// If isCheckAuth is true, type is set to 3; if it is false, type is set to 1.
		// CaptureFinishRetryClickListener treats type 1 as closing the screen instead of retrying.
		if(data.getData().isCheckAuth()){//验证授权
			// Type is assigned before updateStatusView, because the view is rebuilt from the new
			// value.
			activity.type = 3;
			activity.updateStatusView();
		}else{
			activity.type = 1;
			activity.updateStatusView();
		}
	}

	@Override
	public void onFailure(ClientException error, RequestParams... params) {
		activity.setFreeBirdDialogShowOrCancle(false);
		// A blank error message falls back to the fixed retry text.
		ToastUtil.show5(activity, StringUtil.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
	}

}
