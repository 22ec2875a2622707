package com.calrero.swift.net.request;

import com.android.volley.toolbox.aa;
import com.android.volley.u;
import com.android.volley.v;
import com.android.volley.x;
import com.calrero.swift.request.RequestParams;

import java.util.Map;

/**
 * A string request whose body, retry policy and headers come from the owning NetRequest.
 */
class StringVolleyRequest extends aa {

	final NetRequest owner;
	final RequestParams request;
	final x retryPolicy;

	StringVolleyRequest(NetRequest base, int method, String url, v listener, u errorListener,
			RequestParams param, x retryPolicy) {
		super(method, url, listener, errorListener);
		this.owner = base;
		this.request = param;
		this.retryPolicy = retryPolicy;
	}

	@Override
	protected String o() {
		// A missing parameter set sends an empty body.
		return request != null ? request.encode() : "";
	}

	@Override
	public x w() {
		return retryPolicy;
	}

	@Override
	public Map<String, String> i() {
		Map<String, String> headers = owner.getHeaders();
		// Uses the library's default headers only when the owner has none.
		return headers == null ? super.i() : headers;
	}
	
}
