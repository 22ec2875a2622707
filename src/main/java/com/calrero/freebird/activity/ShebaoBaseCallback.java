/*
 * SheBao response listener that does not touch the loading dialog. On success it only runs
 * handlerReqFilter, since nothing follows when the check is true. On failure it toasts the
 * exception message, or a generic retry text when the message is blank.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class ShebaoBaseCallback implements ResponseListener<BaseBeanResult> {
	final DisposeSheBaoActivity activity;

	ShebaoBaseCallback(DisposeSheBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(final BaseBeanResult result, final int statusCode, final RequestParams... args) {
		if (activity.handlerReqFilter(result)) {

		}
	}

	@Override
	public void onFailure(final ClientException exception, final RequestParams... args) {
		ToastUtil.show5(activity,
				StringUtil.isBlank(exception.getMessage()) ? "请求异常,请重试！" : exception.getMessage());
	}
}
