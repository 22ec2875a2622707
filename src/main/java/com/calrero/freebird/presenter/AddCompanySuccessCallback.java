/*
 * Handles the reply to the company-code request that CompanyAddPresenter sends from
 * onSubmit("input"). Both outcomes first dismiss the progress dialog. A success that passes the
 * presenter's request filter and carries data opens AddCompanySucessActivity, with the returned
 * company and validation fields as extras. A failure that AppUtil does not classify as a request
 * error shows a toast.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;

import com.calrero.freebird.activity.AddCompanySucessActivity;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.freebird.util.AppUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.net.request.ResultCallback;
import com.calrero.swift.util.StringUtil;

import java.io.Serializable;

class AddCompanySuccessCallback implements ResultCallback<SignInResult> {

	final CompanyAddPresenter owner;

	AddCompanySuccessCallback(CompanyAddPresenter companyaddpresenter) {
		owner = companyaddpresenter;
	}

	@Override
	public void onSuccess(SignInResult signinresult) {
		owner.view.setDialogShowOrCancle(false);
		// When checkRequestFilter returns true, the reply is dropped here and no screen opens.
		if (owner.checkRequestFilter(owner.view, signinresult)) {
			return;
		}
		if (signinresult.getData() == null) {
			return;
		}
		signinresult.getData().getCompId();
		signinresult.getData().getPhoto();
		signinresult.getData().getShowCompName();

		Intent intent = new Intent(owner.getContext(owner.view),
				AddCompanySucessActivity.class);
		intent.putExtra("url", signinresult.getData().getUrl());
		intent.putExtra("email_validate_id", signinresult.getData().getEmailValidateId());
		intent.putExtra("comp_id", signinresult.getData().getCompId());
		// The cast selects the putExtra(String, Serializable) overload, so the runtime type of the
		// comps list must implement Serializable.
		intent.putExtra("comps", (Serializable) signinresult.getData().getComps());
		intent.putExtra("photo", signinresult.getData().getPhoto());
		intent.putExtra("hasSubComp", signinresult.getData().isHasSubComp());
		intent.putExtra("showCompName", signinresult.getData().getShowCompName());
		intent.putExtra("defaultCompName", signinresult.getData().getDefaultCompName());
		intent.putExtra("defaultCompId", signinresult.getData().getDefaultCompId());
		intent.putExtra("staff", signinresult.getData().isStaffExists());
		owner.startWithAnim(owner.getContext(owner.view), intent);
	}

	@Override
	public void onFailure(ClientException clientexception) {
		owner.view.setDialogShowOrCancle(false);
		if (AppUtil.isRequestError(clientexception)) {
			return;
		}
		// The text comes from compCodeRequest's last error, not from the exception passed in; a
		// blank message falls back to a fixed text.
		owner.view.showToast(StringUtil.isBlank(owner.compCodeRequest.getLastError().getMessage()) ? "请求异常,请重试！" : owner.compCodeRequest
				.getLastError().getMessage());
	}

}
