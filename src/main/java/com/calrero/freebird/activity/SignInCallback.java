/*
 * Handles the sign-in reply for DeptAdminActivity without any loading dialog. A success goes to
 * bindSignInResult unless handlerReqFilter consumes it. A failure toasts the exception message, or
 * a generic retry text when the message is blank.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.request.result.SignInResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class SignInCallback implements ResponseListener<SignInResult> {
	final DeptAdminActivity activity;

	SignInCallback(DeptAdminActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(SignInResult result, int arg1, RequestParams... arg2) {
		if (activity.handlerReqFilter(result)) {
			return;// 不进行后续的逻辑
		}

		activity.bindSignInResult(result);
	}

	@Override
	public void onFailure(final ClientException exception, final RequestParams... args) {
		ToastUtil.show5(activity,
				StringUtil.isBlank(exception.getMessage()) ? "请求异常,请重试！" : exception.getMessage());
	}
}
