/*
 * Handles the reply to SmsCodePresenter's "def" request. It hides the dialog and stops if
 * checkRequestFilter flags the result. Otherwise it shows a success toast, empties the stored
 * session key and opens the login page 3000 ms later through LoginRedirectTask. Failures show the
 * exception message, or a retry text when it is blank.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;

import com.calrero.freebird.activity.LoginActivity;
import com.calrero.freebird.app.FreeBirdApplication;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.SessionStore;
import com.calrero.swift.util.StringUtil;

import java.util.Timer;

class ResetPasswordCallback implements ResponseListener<SignInResult> {

	final SmsCodePresenter parent;

	ResetPasswordCallback(SmsCodePresenter parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(SignInResult result, int code, RequestParams... p) {

		// 隐藏对话框
		parent.view.setDialogShowOrCancle(false);

		// 检查返回状态
		if (parent.checkRequestFilter(parent.view, result)) {
			return;
		} else {
			// 提示，跳转登录页面
			parent.view.showToast("新密码设置成功，请重新登录");
			// The intent is built here while the presenter's activity can be reached, and the
			// timer task starts it later. The session key is emptied before the redirect is
			// scheduled, so the login page never opens with the old session.
			Intent intent = new Intent(parent.getActivity2(parent.view),
					LoginActivity.class);
			// 清空会话id
			SessionStore.saveSessionKey(FreeBirdApplication.getInstance(), "");
			// 强制重新登陆
			(new Timer()).schedule(new LoginRedirectTask(this, intent), 3000L);
		}
	}

	@Override
	public void onFailure(ClientException exception, RequestParams... p) {

		// 隐藏对话框
		parent.view.setDialogShowOrCancle(false);
		// 提示错误信息
		parent.view.showToast(StringUtil.isBlank(exception.getMessage()) ? "请求异常,请重试！"
				: exception.getMessage());

	}

}
