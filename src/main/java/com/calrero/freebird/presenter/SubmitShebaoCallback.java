/*
 * Handles a reply during ShebaoFormPresenter's submission. A flagged reply hides the dialog and
 * stops. Otherwise, when shebaoData is non-null and has a non-empty offline URL, it hides the
 * dialog and opens the offline page; if not, it sends queryAttendanceSummary under
 * "submit_shebao". The loading dialog stays up while that next request runs.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class SubmitShebaoCallback implements ResponseListener<BaseBeanResult> {

	final ShebaoFormPresenter page;
	/**
	 * requestIndex and requestCount are passed unchanged to queryAttendanceSummary, and this
	 * callback never changes them.
	 */
	final int requestIndex;

	final int requestCount;

	SubmitShebaoCallback(ShebaoFormPresenter page, int requestIndex, int requestCount) {
		this.page = page;
		this.requestIndex = requestIndex;
		this.requestCount = requestCount;
	}

	/**
	 * 有离线地址时跳转离线页面，否则继续发起请求
	 */
	@Override
	public void onSuccess(BaseBeanResult result, int code, RequestParams... p) {

		// 若有错误,隐藏对话框后返回
		if (page.checkRequestFilter(page.view, result)) {
			page.view.setDialogShowOrCancle(false);
			return;
		} else {
			// 此处跳转
			if (page.shebaoData != null
					&& !StringUtil.isEmpty(page.shebaoData.getOfflineUrl())) {
				page.view.setDialogShowOrCancle(false);
				page.openOfflineWeb();
			} else {
				FreebirdRequests.queryAttendanceSummary(
						page.getTask("submit_shebao"), requestIndex, requestCount);

			}
		}
	}

	@Override
	public void onFailure(ClientException exception, RequestParams... p) {

		// 隐藏对话框
		page.view.setDialogShowOrCancle(false);
		// 提示错误信息
		page.view.showToast(StringUtil.isBlank(exception.getMessage()) ? "请求异常,请重试！"
				: exception.getMessage());
	}

}
