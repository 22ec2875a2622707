/*
 * Receives the parsed object of a successful non-String request, re-enables sending and passes the
 * object to the listener's onSuccess. For a TypedResponseListener it also reports a size and a
 * response code to NetRequest.dispatchResult. An exception anywhere in that path is turned into a
 * ServerException.
 */
package com.calrero.swift.net.request;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.calrero.swift.exception.ServerException;
import com.calrero.swift.annotation.marker.ResponseBean;
import com.calrero.swift.request.RequestParams;

class ObjectResponseListener implements Response.Listener {

	final NetRequest owner;
	final RequestParams request;
	final String url;
	final long startTime;

	ObjectResponseListener(NetRequest base, RequestParams param, String url, long startTime) {
		this.owner = base;
		this.request = param;
		this.url = url;
		this.startTime = startTime;
	}

	@Override
	public void onResponse(Object data) {
		owner.setLoadingEnabled(true);
		if (null != owner.listener) {
			if (data == null) {
				// A null object fails with -196 through the one-argument onFailure and skips
				// dispatchResult.
				owner.listener.onFailure(new ServerException("数据异常", -196));
			} else {
				try {
					owner.listener.onSuccess(data, 0, this.request);
					if (owner.listener instanceof TypedResponseListener<?>) {
						int responseCode = 0;
						try {
							// The code field is read only when the object is a ResponseBean. A
							// failed cast, a null code or a non-numeric code leaves 0.
							responseCode = Integer.parseInt(((ResponseBean) data).code);
						} catch (Exception e) {
							// 无法解析时返回码按 0 处理
						}
						// The reported size is the GBK length of the object re-serialized by Gson,
						// not the bytes received.
						owner.dispatchResult(owner.listener, data, this.request, this.url,
								NetRequest.getByteLength(new Gson().toJson(data)), this.startTime, null, responseCode);
					}
				} catch (Exception e) {
					// Any exception from onSuccess or from the dispatch lands here. If onSuccess
					// had already returned, the listener receives both onSuccess and onFailure.
					ServerException _error = new ServerException("数据异常", -196);
					owner.listener.onFailure(_error);
					if (owner.listener instanceof TypedResponseListener<?>) {
						owner.dispatchResult(owner.listener, data, this.request, this.url,
								NetRequest.getByteLength(new Gson().toJson(data)), this.startTime, _error,
								owner.getContentLength(new ParseError()));
					}
				}
			}
		}
	}
}
