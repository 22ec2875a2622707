/*
 * Receives a server reply for IgnoreSheBaoPresenter. On success it only passes the result to
 * checkRequestFilter and does nothing more, whatever that returns. On failure it shows the
 * exception message, or a generic retry text when it is blank. Neither path touches the loading
 * dialog.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class ShiftCallback implements ResponseListener<BaseBeanResult> {

	final IgnoreSheBaoPresenter parent;

	ShiftCallback(IgnoreSheBaoPresenter parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(BaseBeanResult result, int code, RequestParams... p) {
		if (parent.checkRequestFilter(parent.view, result))
			;

	}

	@Override
	public void onFailure(ClientException exception, RequestParams... p) {

		parent.view.showToast(StringUtil.isBlank(exception.getMessage()) ? "请求异常,请重试！"
				: exception.getMessage());

	}

}
