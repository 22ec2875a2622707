/*
 * Handles the reply to a sign-in request. It closes the progress dialog, then either offers a late
 * punch or shows the ranking text, and refreshes the fragment's home data. When the reply sets the
 * late-punch flag, a confirm dialog appears whose OK leads to PunchDialogListener. A failed
 * request shows the error text or a fixed fallback.
 */
package com.calrero.freebird.contact;

import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.freebird.util.DialogUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class SignInCallback implements ResponseListener<SignInResult> {

	final MainAttendanceFragment owner;

	SignInCallback(MainAttendanceFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(SignInResult result, int reqCode,
			RequestParams... requestParams) {
		// The dialog is closed before the filter check so it goes away on every path, including
		// filtered replies.
		owner.showOrCancelDialog(false);
		if (((BaseActivity) owner.getActivity()).handlerReqFilter(result)) {
			return;
		}
		if (result.getData().isFillPunchFlag()) { // 需要补打卡
			// The ranking description is the dialog title. Its buttons mean "later" and "punch
			// now".
			DialogUtil.showConfirmDialog(owner.getActivity(), result.getData()
					.getRankingDesc(), "以后再说", "现在补打卡",
					new PunchDialogListener(this), true);
		} else {
			DialogUtil.showOnlyTitleDialog(owner.getActivity(), result.getData()
					.getRankingDesc());
		}
		// Runs in both branches, so home data is refetched after every accepted sign-in.
		FreebirdRequests.fetchStaffList(owner.homeRequest);
	}

	@Override
	public void onFailure(ClientException e, RequestParams... requestParams) {
		owner.showOrCancelDialog(false);
		ToastUtil.show(
				owner.getActivity(),
				StringUtil.isBlank(e.getMessage()) ? "请求异常,请重试！" : e
						.getMessage());
	}

}
