package com.calrero.swift.net.request;

import com.android.volley.u;
import com.android.volley.v;
import com.android.volley.x;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.util.GsonRequest;

import java.util.Map;

/**
 * Gson-backed request that parses into the given class; it takes its body, retry policy and
 * headers from the owner.
 */
class ObjectVolleyRequest extends GsonRequest {

	final NetRequest owner;
	final RequestParams request;
	final x retryPolicy;

	ObjectVolleyRequest(NetRequest base, int method, String url, Class clazz, v listener, u errorListener,
			RequestParams param, x retryPolicy) {
		super(method, url, clazz, listener, errorListener);
		this.owner = base;
		this.request = param;
		this.retryPolicy = retryPolicy;
	}

	@Override
	protected String o() {
		// An empty body is sent when there are no parameters.
		return request != null ? request.encode() : "";
	}

	@Override
	public x w() {
		return retryPolicy;
	}

	@Override
	public Map<String, String> i() {
		Map<String, String> headers = owner.getHeaders();
		// Falls back to the default headers when getHeaders returns null.
		return headers == null ? super.i() : headers;
	}
}
