/*
 * On click, sends the transfer-history request under the presenter's "shift" task with its
 * shiftId. It then opens the shift-edit web page in CommonWebViewActivity right away, without
 * waiting for that request's reply.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;
import android.view.View;

import com.calrero.freebird.activity.CommonWebViewActivity;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.util.UrlConfig;

class ShiftWebClickListener implements View.OnClickListener {

	final IgnoreSheBaoPresenter parent;

	ShiftWebClickListener(IgnoreSheBaoPresenter parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View clicked) {
		// 发送流转请求
		FreebirdRequests.getTransferHistory(parent.getTask("shift"),
				parent.shiftId);
		// 指定网页地址
		Intent intent = new Intent(parent.getActivity2(parent.view),
				CommonWebViewActivity.class);
		intent.putExtra("webUrl", UrlConfig.wuxShiftEditUrl);
		// 开启新的activity
		parent.startWithAnim(parent.getActivity2(parent.view), intent);
	}

}
