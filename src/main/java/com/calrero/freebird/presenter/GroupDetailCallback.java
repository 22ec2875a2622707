/*
 * Delivers the contacts fetched by GroupDetailPresenter to its view. On success, contacts are
 * shown only after the request filter passes and the data holds a non-empty list. A failure shows
 * the exception message or a fixed fallback.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.request.result.GroupDetailResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class GroupDetailCallback implements ResponseListener<GroupDetailResult> {

	final GroupDetailPresenter owner;

	GroupDetailCallback(GroupDetailPresenter groupdetailpresenter) {
		owner = groupdetailpresenter;
	}

	@Override
	public void onSuccess(GroupDetailResult groupdetailresult, int i, RequestParams... arequestparams) {
		owner.view.setDialogShowOrCancle(false);
		if (owner.checkRequestFilter(owner.view, groupdetailresult)) {
			return;
		}
		if (groupdetailresult.getData() == null) {
			return;
		}

		// A null or empty list returns without calling showContacts, after the dialog has already
		// been dismissed.
		if (groupdetailresult.getData().getContactsList() == null || groupdetailresult.getData().getContactsList().isEmpty()) {
			return;
		}
		owner.view.showContacts(groupdetailresult.getData().getContactsList());
	}

	@Override
	public void onFailure(ClientException clientexception, RequestParams... arequestparams) {
		owner.view.setDialogShowOrCancle(false);
		owner.view.showToast(StringUtil.isBlank(clientexception.getMessage()) ? "请求异常,请重试！" : clientexception.getMessage());
	}

}
