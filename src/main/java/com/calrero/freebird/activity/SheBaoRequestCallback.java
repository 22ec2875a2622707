/*
 * Handles the response loaded for WuXianYiJinActivity. On success it hides the progress dialog and
 * lets the activity filter the result, then binds the same result to both the shebao and the
 * gongjijin sections. A failure hides the dialog and shows the error message or a default retry
 * text.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.request.result.SheBaoResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class SheBaoRequestCallback implements ResponseListener<SheBaoResult> {
	final WuXianYiJinActivity activity;
	SheBaoRequestCallback(WuXianYiJinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(SheBaoResult data, int statusCode, RequestParams... params) {
		activity.setFreeBirdDialogShowOrCancle(false);
		// When the filter returns true, the activity has handled the result itself, and neither
		// section is bound.
		if (activity.handlerReqFilter(data)) return;
		// Both binds receive the same result object, the shebao section first and then the
		// gongjijin section.
		activity.bindShebao(data);
		activity.bindGongjijin(data);
	}

	@Override
	public void onFailure(ClientException error, RequestParams... params) {
		activity.setFreeBirdDialogShowOrCancle(false);
		// A blank error message falls back to the fixed retry text.
		ToastUtil.show5(activity, StringUtil.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
	}

	
}
