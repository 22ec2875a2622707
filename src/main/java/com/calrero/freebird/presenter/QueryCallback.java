/*
 * Handles the reply to IgnoreSheBaoPresenter's query. Both paths first hide the loading dialog. On
 * success it stops when checkRequestFilter flags the result and otherwise fills the form from it.
 * On failure it shows the exception message, or a generic retry text when that message is blank.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.request.result.QuerySheBaoResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class QueryCallback implements ResponseListener<QuerySheBaoResult> {

	final IgnoreSheBaoPresenter parent;

	QueryCallback(IgnoreSheBaoPresenter parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(QuerySheBaoResult result, int code, RequestParams... p) {
		// 隐藏对话框
		parent.view.setDialogShowOrCancle(false);
		// 检查错误
		if (parent.checkRequestFilter(parent.view, result))
			return;
		else
			// 用返回数据填充表单
			parent.fillForm(result);

	}

	@Override
	public void onFailure(ClientException exception, RequestParams... p) {

		parent.view.setDialogShowOrCancle(false);
		parent.view.showToast(StringUtil.isBlank(exception.getMessage()) ? "请求异常,请重试！"
				: exception.getMessage());

	}

}
