/*
 * Handles the "validatecode" reply. It hides the loading dialog and stops when checkRequestFilter
 * flags the result. Otherwise it starts the presenter's 60-second countdown, then tells the user
 * the code was sent. Failures hide the dialog and show the exception message, or a generic retry
 * text when it is blank.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.request.result.SignInResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class SmsSendCallback implements ResponseListener<SignInResult> {

	final SmsCodePresenter parent;

	SmsSendCallback(SmsCodePresenter parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(SignInResult result, int code, RequestParams... p) {
		parent.view.setDialogShowOrCancle(false);
		// 如果有错误，return
		if (parent.checkRequestFilter(parent.view, result)) {
			return;
		} else {
			// 倒计时开始
			parent.startCountdown();
			// 验证码已发送至您的手机，请注意查收
			parent.view.showToast("验证码已发送至您的手机，请注意查收");
		}
	}

	@Override
	public void onFailure(ClientException exception, RequestParams... p) {

		parent.view.setDialogShowOrCancle(false);
		parent.view.showToast(StringUtil.isBlank(exception.getMessage()) ? "请求异常,请重试！"
				: exception.getMessage());

	}

}
