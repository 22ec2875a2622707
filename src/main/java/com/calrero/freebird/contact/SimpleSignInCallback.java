/*
 * Handles a sign-in reply with no late-punch branch. It closes the progress dialog, shows the
 * ranking description as a title-only dialog, and refetches home data through homeRequest. A
 * failed request closes the dialog and shows the error text or a fixed fallback.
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

class SimpleSignInCallback implements ResponseListener<SignInResult> {
	final MainAttendanceFragment owner;

	SimpleSignInCallback(MainAttendanceFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(SignInResult result, int reqCode,
			RequestParams... requestParams) {
		// Closed before filtering, so the dialog never stays open after a reply.
		owner.showOrCancelDialog(false);
		if (((BaseActivity) owner.getActivity()).handlerReqFilter(result)) {
			return;
		}
		DialogUtil.showOnlyTitleDialog(owner.getActivity(), result.getData()
				.getRankingDesc());
		// The refetch happens only for replies that pass the activity filter.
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
