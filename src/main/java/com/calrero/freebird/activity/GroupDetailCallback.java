/*
 * Handles the group detail reply for DeleteGroupPersonActivity. Both paths hide the loading dialog
 * first. On success, unless handlerReqFilter consumes the result, a non-empty contacts list
 * replaces the activity's contactList and the list is rebuilt. A null or empty list leaves the
 * current contactList as it is. A failure toasts the exception message, or a generic retry text
 * when that message is blank.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.request.result.GroupDetailResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class GroupDetailCallback implements ResponseListener<GroupDetailResult> {
	final DeleteGroupPersonActivity activity;

	GroupDetailCallback(DeleteGroupPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(final GroupDetailResult result, final int statusCode, final RequestParams... args) {
		activity.setFreeBirdDialogShowOrCancle(false);

		if (activity.handlerReqFilter(result)) {
			return;
		}

		if (result.getData() != null && result.getData().getContactsList() != null
				&& result.getData().getContactsList().size() > 0) {
			activity.contactList = result.getData().getContactsList();
			activity.initContactList();
		}
	}

	@Override
	public void onFailure(final ClientException exception, final RequestParams... args) {
		activity.setFreeBirdDialogShowOrCancle(false);
		ToastUtil.show5(activity,
				StringUtil.isBlank(exception.getMessage()) ? "请求异常,请重试！" : exception.getMessage());
	}
}
