/*
 * Handles the server's reply to a feedback submission. Both paths hide the activity's loading
 * dialog first. On success, unless handlerReqFilter reports the result as handled, a title-only
 * dialog appears and FeedBackSubmitDismissTask is posted to close it after 3000 ms and open the
 * home tabs. On failure the exception message is toasted, or a generic retry text when the message
 * is blank.
 */
package com.calrero.freebird.activity;

import android.app.Dialog;
import android.os.Handler;

import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.util.DialogUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class FeedBackSubmitCallback implements ResponseListener<BaseBeanResult> {

	final FeedBackActivity activity;

	FeedBackSubmitCallback(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseBeanResult result, int arg1,
			RequestParams... arg2) {
		activity.setFreeBirdDialogShowOrCancle(false);
		if (activity.handlerReqFilter(result)) {
			return;// 不进行后续的逻辑
		}

		final Dialog dialog = DialogUtil.showOnlyTitleDialog(activity,"反馈已提交，正飞奔向开发者…");

		final Handler hander = new Handler();
		hander.postDelayed(new FeedBackSubmitDismissTask(this, dialog), 3000);
	}

	@Override
	public void onFailure(final ClientException exception,
			final RequestParams... args) {
		activity.setFreeBirdDialogShowOrCancle(false);
		ToastUtil.show5(
						activity,
						StringUtil.isBlank(exception.getMessage()) ? "请求异常,请重试！"
								: exception.getMessage());
	}

}
