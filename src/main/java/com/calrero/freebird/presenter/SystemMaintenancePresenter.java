/*
 * Presenter for a LoadingView that sends the company code save request. saveCompCode opens the
 * dialog and starts the caller prepared by the constructor, and SaveCompCodeCallback receives the
 * reply under BaseBeanResult.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.http.api.ApiConfig;
import com.calrero.freebird.contactview.LoadingView;
import com.calrero.freebird.request.param.SaveCompCodeParam;
import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.swift.net.request.ApiCaller;

/**
 * Saves the company code through a single ApiCaller built once in the constructor.
 */
public class SystemMaintenancePresenter extends BaseNavigator {
	LoadingView view;
    ApiCaller<SaveCompCodeParam, BaseBeanResult> saveCompCodeRequest;

	public SystemMaintenancePresenter(LoadingView view) {
		this.view = view;
		// Parameters and URL are fixed when the presenter is built, and every call reuses the same
		// caller.
		saveCompCodeRequest = new ApiCaller<SaveCompCodeParam, BaseBeanResult>(getActivity2(view)).setParams(new SaveCompCodeParam());
		// The URL and the callback are both set here, so every call to saveCompCode sends to the
		// same address and reports to the same callback.
		saveCompCodeRequest.setUrl(ApiConfig.SAVE_COMP_CODE_URL).setCallback(new SaveCompCodeCallback(this), BaseBeanResult.class);
	}

	public void saveCompCode() {
		// The dialog stays open until SaveCompCodeCallback closes it.
		view.setDialogShowOrCancle(true);
		// Sends the SaveCompCodeParam created in the constructor; no method in this class sets any
		// value on it.
		saveCompCodeRequest.requestDefault();
	}

}
