/*
 * Backs a screen for joining a company, either by an eight-character code or by a name of at least
 * three characters. The constructor builds one ApiCaller for each path, and each caller is bound
 * to its own success callback. The validate methods enable the title action as the user types.
 * onSubmit sends the request that matches the type string, using text read from the view.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.http.api.ApiConfig;
import com.calrero.freebird.contactview.TitledView;
import com.calrero.freebird.request.param.CompCodeParam;
import com.calrero.freebird.request.param.CompNameParam;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.swift.net.request.ApiCaller;

public class CompanyAddPresenter extends BaseNavigator {

	TitledView view;

	/**
	 * Package-private so the success callbacks can read getLastError from them.
	 */
	ApiCaller<CompCodeParam, SignInResult> compCodeRequest;
	ApiCaller<CompNameParam, SignInResult> compNameRequest;

	public CompanyAddPresenter(TitledView view) {
		this.view = view;

		compCodeRequest = new ApiCaller<CompCodeParam, SignInResult>(getContext(view));
		compCodeRequest.setUrl(ApiConfig.COMP_CODE_URL).setCallback(new AddCompanySuccessCallback(this), SignInResult.class);
		compCodeRequest.setEnabled(false);
		
		compNameRequest = new ApiCaller<CompNameParam, SignInResult>(getContext(view));
		compNameRequest.setUrl(ApiConfig.COMP_NAME_URL).setCallback(new LocalCompanySuccessCallback(this), SignInResult.class);
		compNameRequest.setEnabled(false);
	}

	public void validateCompCode(CharSequence keyword) {
		int keywordLen = keyword.length();
		// Only a length of exactly 8 enables submission; 7 or 9 characters disable it.
		if (keywordLen == 8) {
			view.setTitleEnabled(true);
		} else {
			view.setTitleEnabled(false);
		}
	}

	public void validateCompName(CharSequence keyword) {
		int keywordLen = keyword.length();
		// Any length from 3 upward enables submission, so two characters disable it and three
		// enable it.
		if (keywordLen >= 3) {
			view.setTitleEnabled(true);
		} else {
			view.setTitleEnabled(false);
		}
	}

	public void onSubmit(String type) {
		view.showRetry();
		view.setDialogShowOrCancle(true);
		// Any type other than input or add still shows retry and the dialog but sends no request,
		// so no callback dismisses the dialog.
		if ("input".equals(type)) {
			compCodeRequest.setParams(new CompCodeParam(view.getTitleText())).requestDefault();
		}
		if ("add".equals(type)) {
			compNameRequest.setParams(new CompNameParam(view.getSubtitleText())).requestDefault();
		}
	}

}
