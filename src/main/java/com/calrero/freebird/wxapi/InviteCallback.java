/*
 * Handles the reply to the invite request that WXEntryActivity.initData sends. Success stores the
 * download URL on the activity, loads the friend or worker QR image by activity.type and only then
 * arms the share button; failure toasts the error.
 */
package com.calrero.freebird.wxapi;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.request.result.InviteResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class InviteCallback implements ResponseListener<InviteResult> {
	final WXEntryActivity activity;
	InviteCallback(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(InviteResult result, int flag,
			RequestParams... params) {
		// Hidden first so every outcome, including the early returns below, closes the dialog.
		activity.setDialogShowOrCancle(false);
		if (activity.handlerReqFilter(result)) {
			return;
		}
		// With no data the share button never gets a listener.
		if(result.getData()==null){
			return ; 
		}
		/* 处理数据 */
		activity.shareUrl=result.getData().getDownloadUrl();
		String imageUrl=activity.type==0? result.getData().getFriendQrUrl():result.getData().getWorkerQrUrl();
		ActionBarHelper.displayImage(activity, imageUrl, activity.qrImage, R.drawable.default_er);
		
		activity.shareLayout.setOnClickListener(new ShareClickListener(this));
	}
				
	@Override
	public void onFailure(ClientException e,
			RequestParams... params) {
		activity.setDialogShowOrCancle(false);

		// A blank error message falls back to a fixed retry text.
		ToastUtil.show5(activity, StringUtil.isBlank(e.getMessage()) ? "请求异常,请重试！" : e.getMessage());
		return;
	}

}
