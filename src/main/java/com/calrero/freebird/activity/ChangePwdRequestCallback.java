/*
 * Handles the change-password response. On success it hides the progress dialog and lets the
 * activity filter the result. It then shows a success dialog and, after 3000 ms, runs
 * LoginRedirectTask, which dismisses that dialog, logs out and opens the login screen. A failure
 * hides the dialog and shows a toast instead.
 */
package com.calrero.freebird.activity;

import android.app.Dialog;
import android.os.Handler;

import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.util.DialogUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class ChangePwdRequestCallback implements ResponseListener<BaseBeanResult>{
	final ChangePwdActivity activity;
	ChangePwdRequestCallback(ChangePwdActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseBeanResult data, int statusCode, RequestParams... params) {
		activity.setFreeBirdDialogShowOrCancle(false);
		// When handlerReqFilter returns true, the activity has dealt with the result itself, so
		// neither the success dialog nor the redirect happens.
		if(activity.handlerReqFilter(data)) return;
		Dialog dialog  = DialogUtil.showOnlyTitleDialog(activity, "新密码设置成功  请重新登录");
		// A Handler built with no arguments is bound to the calling thread's Looper, so the
		// redirect runs on that thread once the delay passes.
		Handler handler = new Handler();
		handler.postDelayed(new LoginRedirectTask(this, dialog), 3000);
	}
	@Override
	public void onFailure(ClientException error, RequestParams... params) {
		activity.setFreeBirdDialogShowOrCancle(false);
		// A blank error message falls back to the fixed retry text.
		ToastUtil.show5(activity, StringUtil.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
	}

}
