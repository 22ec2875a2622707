/*
 * Handles the body string of a successful StringVolleyRequest. It re-enables sending on the owner,
 * passes the string to onSuccess and reports the string's GBK byte length, with response code 0,
 * to dispatchResult, which acts only for a typed listener.
 */
package com.calrero.swift.net.request;

import com.android.volley.Response;
import com.calrero.swift.exception.ServerException;
import com.calrero.swift.request.RequestParams;

class StringResponseListener implements Response.Listener<String> {
	final NetRequest owner;
	final RequestParams request;
	final String url;
	final long startTime;

	StringResponseListener(NetRequest base, RequestParams param, String url, long startTime) {
		this.owner = base;
		this.request = param;
		this.url = url;
		this.startTime = startTime;
	}

	@Override
	public void onResponse(String data) {
		owner.setLoadingEnabled(true);
		if (null != owner.listener) {
			if (data == null) {
				// A null body fails with -196 and skips dispatchResult. There is no try block
				// here, so an exception from onSuccess is not turned into onFailure.
				owner.listener.onFailure(new ServerException("数据异常", -196));
			} else {
				owner.listener.onSuccess(data, 0, this.request);
				owner.dispatchResult(owner.listener, data, this.request, this.url, NetRequest.getByteLength(data),
						this.startTime, null, 0);
			}
		}
	}
}
