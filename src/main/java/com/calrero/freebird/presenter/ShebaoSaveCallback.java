/*
 * Handles the reply to ShebaoFormPresenter's save. On success it hides the loading dialog and
 * returns if checkRequestFilter flags the result. Otherwise it shows a title-only dialog, sets
 * RESULT_OK and posts DismissDialogTask, which closes the dialog and the page 3000 ms later. On
 * failure it hides the dialog and shows the exception message or a generic retry text.
 */
package com.calrero.freebird.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.util.DialogUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class ShebaoSaveCallback implements ResponseListener<BaseBeanResult> {

	final ShebaoFormPresenter page;

	ShebaoSaveCallback(ShebaoFormPresenter page) {
		this.page = page;
	}

	@Override
	public void onSuccess(BaseBeanResult result, int code, RequestParams... p) {

		// 隐藏对话框
		page.view.setDialogShowOrCancle(false);

		// 若有错误则返回
		if (page.checkRequestFilter(page.view, result)) {
			return;
		}
		// 弹出提交成功的对话框，三秒后关闭页面
		Dialog dialog = DialogUtil.showOnlyTitleDialog(page.getActivity2(page.view),
				"社保资料已提交，正飞奔向服务人员…");
		// new Handler() binds to the calling thread's Looper, so this callback must run on a
		// looper thread such as the main thread. setResult below runs at once, well before the
		// delayed finish.
		new Handler().postDelayed(new DismissDialogTask(this, dialog), 3000L);
		// 设置返回状态
		page.getActivity2(page.view).setResult(Activity.RESULT_OK);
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
