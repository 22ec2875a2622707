/*
 * Handles the SheBao query reply for DisposeSheBaoActivity. Both paths hide the loading dialog
 * first. A success that handlerReqFilter does not consume goes to bindQuerySheBaoResult. A failure
 * toasts the exception message, or a generic retry text when the message is blank.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.request.result.QuerySheBaoResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class QuerySheBaoCallback implements ResponseListener<QuerySheBaoResult> {
	final DisposeSheBaoActivity activity;

	QuerySheBaoCallback(DisposeSheBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(QuerySheBaoResult result, int statusCode, RequestParams... args) {
		activity.setFreeBirdDialogShowOrCancle(false);

		if (activity.handlerReqFilter(result)) {
			return;
		}

		activity.bindQuerySheBaoResult(result);
	}

	@Override
	public void onFailure(final ClientException exception, final RequestParams... args) {
		activity.setFreeBirdDialogShowOrCancle(false);
		ToastUtil.show5(activity,
				StringUtil.isBlank(exception.getMessage()) ? "请求异常,请重试！" : exception.getMessage());
	}
}
