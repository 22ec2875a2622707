/*
 * Handles the reply to a SheBao document submission. Both paths hide the loading dialog first. On
 * an accepted success it clears the upload cache, shows a title-only confirmation and marks the
 * result RESULT_OK. It also posts ShebaoSubmitDismissTask, which closes the dialog and finishes
 * the screen after 3000 ms. A failure toasts the exception message, or a generic retry text.
 */
package com.calrero.freebird.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import com.calrero.freebird.request.result.ShebaoSubmitResult;
import com.calrero.freebird.util.DialogUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class ShebaoSubmitCallback implements ResponseListener<ShebaoSubmitResult> {
	final DisposeSheBaoActivity activity;

	ShebaoSubmitCallback(DisposeSheBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(final ShebaoSubmitResult result, final int statusCode, final RequestParams... args) {
		activity.setFreeBirdDialogShowOrCancle(false);

		if (activity.handlerReqFilter(result)) {
			return;
		}

		activity.clearUploadCache();
		final Dialog dialog = DialogUtil.showOnlyTitleDialog(activity, "社保资料已提交，正飞奔向服务人员…");

		final Handler hander = new Handler();
		hander.postDelayed(new ShebaoSubmitDismissTask(this, dialog), 3000);

		// This is set right away, before the delayed finish, so the caller receives RESULT_OK when
		// the screen closes.
		activity.setResult(Activity.RESULT_OK);
	}

	@Override
	public void onFailure(final ClientException exception, final RequestParams... args) {
		activity.setFreeBirdDialogShowOrCancle(false);
		ToastUtil.show5(activity,
				StringUtil.isBlank(exception.getMessage()) ? "请求异常,请重试！" : exception.getMessage());
	}
}
