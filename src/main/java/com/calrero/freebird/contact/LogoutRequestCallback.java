/*
 * Finishes a logout by calling AppUtil.logout when the logout request returns, whether it succeeds
 * or fails, so the local session always ends.
 */
package com.calrero.freebird.contact;

import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.util.AppUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;

class LogoutRequestCallback implements ResponseListener<BaseBeanResult> {
	final MineFragment owner;

	LogoutRequestCallback(MineFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(BaseBeanResult result, int reqCode,
			RequestParams... requestParams) {
		// The reply content is ignored; reaching the server is enough.
		AppUtil.logout(owner.context);
	}

	@Override
	public void onFailure(ClientException e, RequestParams... requestParams) {
		// Failure logs out too, so a network error can't leave the user signed in.
		AppUtil.logout(owner.context);
	}

}
