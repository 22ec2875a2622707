/*
 * Handles the reply to the profile tab's user home request. On success, the activity's
 * handlerReqFilter gets the first say, and a true return ends handling. A reply that carries data
 * is then posted on the default EventBus as a UserHomeEvent; one without data is dropped with no
 * message. On failure, a toast shows the exception's message, or a fixed retry prompt when that
 * message is blank.
 */
package com.calrero.freebird.contact;

import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.event.UserHomeEvent;
import com.calrero.freebird.request.result.UserHomeResult;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.util.StringUtil;

/**
 * Hands the user home reply to the profile tab as a UserHomeEvent, which binds its card.
 */
class MineHomeCallback implements ResponseListener<UserHomeResult> {
	final MineFragment owner;

	MineHomeCallback(MineFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(UserHomeResult result, int reqCode,
			RequestParams... requestParams) {
		// The owner's activity must be a BaseActivity; any other activity type throws
		// ClassCastException here.
		if (((BaseActivity) owner.getActivity()).handlerReqFilter(result)) {
			return;
		}
		if (result.getData() != null) {
			EventBus.getDefault().post(new UserHomeEvent(result));
		}
	}

	@Override
	public void onFailure(ClientException e, RequestParams... requestParams) {
		owner.showToast(StringUtil.isBlank(e.getMessage()) ? "请求异常,请重试！" : e.getMessage());
	}
}
