/*
 * Reports the outcome of IgnoreSheBaoPresenter's submit. It follows the same path as the save
 * reply: hide the dialog, let checkRequestFilter veto, show the tip, set RESULT_OK and post
 * SubmitDismissTask to finish 3000 ms later. Failures show the exception message or a generic
 * retry text.
 */
package com.calrero.freebird.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import com.calrero.freebird.request.result.ShebaoSubmitResult;
import com.calrero.freebird.util.DialogUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

/**
 * 回调监听
 */
class ShebaoSubmitCallback implements ResponseListener<ShebaoSubmitResult> {

	/**
	 * Submit callback for IgnoreSheBaoPresenter: clears cached form data, shows a tip, then closes
	 * the page.
	 */
	final IgnoreSheBaoPresenter parent;

	ShebaoSubmitCallback(IgnoreSheBaoPresenter parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(ShebaoSubmitResult result, int code, RequestParams... p) {

		// 隐藏对话框
		parent.view.setDialogShowOrCancle(false);

		// 处理返回对象
		if (parent.checkRequestFilter(parent.view, result)) {
			return;
		}

		// 提交成功后清空本地保存的表单数据
		parent.clearPaths();

		// 弹出提交成功的对话框，3秒后关闭页面
		Dialog dialog = DialogUtil.showOnlyTitleDialog(parent.getActivity2(parent.view),
				"社保资料已提交，正飞奔向服务人员…");
		// clearPaths runs only after the filter passes, so a rejected submit keeps the local data
		// for another try. The Handler must be created on a thread that has a Looper.
		new Handler().postDelayed(new SubmitDismissTask(this, dialog), 3000L);
		// 设置返回状态
		parent.getActivity2(parent.view).setResult(Activity.RESULT_OK);
	}

	@Override
	public void onFailure(ClientException exception, RequestParams... p) {

		// 隐藏对话框
		parent.view.setDialogShowOrCancle(false);
		// 提示错误信息
		parent.view.showToast(StringUtil.isBlank(exception.getMessage()) ? "请求异常,请重试！"
				: exception.getMessage());
	}

}
