/*
 * Handles the reply to the company-name request that CompanyAddPresenter.onSubmit("add") sends. A
 * success that passes the filter and has data saves the returned user token as the session key,
 * then opens LocalCompanySucessActivity with the name the user typed. A failure that is not a
 * request error shows a toast.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;

import com.calrero.freebird.activity.LocalCompanySucessActivity;
import com.calrero.freebird.app.FreeBirdApplication;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.freebird.util.AppUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.net.request.ResultCallback;
import com.calrero.swift.util.SessionStore;
import com.calrero.swift.util.StringUtil;

class LocalCompanySuccessCallback implements ResultCallback<SignInResult> {
	final CompanyAddPresenter owner;

	LocalCompanySuccessCallback(CompanyAddPresenter companyaddpresenter) {
		this.owner = companyaddpresenter;
	}

	@Override
	public void onSuccess(SignInResult signinresult) {
		owner.view.setDialogShowOrCancle(false);
		if (owner.checkRequestFilter(owner.view, signinresult)) {
			return;
		}
		if (signinresult.getData() == null) {
			return;
		}
		// The token is stored before the activity starts, using the application instance rather
		// than the view's context.
		SessionStore.saveSessionKey(FreeBirdApplication.getInstance(), signinresult.getData().getUserToken());
		Intent intent = new Intent(owner.getContext(owner.view), LocalCompanySucessActivity.class);
		// Reads the same subtitle text that onSubmit sent as the company name.
		intent.putExtra("companyName", owner.view.getSubtitleText());
		owner.startWithAnim(owner.getContext(owner.view), intent);
	}

	@Override
	public void onFailure(ClientException clientexception) {
		owner.view.setDialogShowOrCancle(false);
		if (AppUtil.isRequestError(clientexception)) {
			return;
		}
		// The text comes from compNameRequest's last error, not from the exception argument.
		owner.view.showToast(StringUtil.isBlank(owner.compNameRequest.getLastError().getMessage()) ? "请求异常,请重试！" : owner.compNameRequest
				.getLastError().getMessage());
	}

}
