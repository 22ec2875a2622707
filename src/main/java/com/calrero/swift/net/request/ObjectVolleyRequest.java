/*
 * A Volley request whose body, headers and retry policy come from the owning NetRequest and its
 * parameters, while GsonRequest handles parsing into the target class. Volley reads getBody,
 * getHeaders and getRetryPolicy when it runs the request.
 */
package com.calrero.swift.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.util.GsonRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

class ObjectVolleyRequest extends GsonRequest {

	final NetRequest owner;
	final RequestParams request;
	final RetryPolicy retryPolicy;

	ObjectVolleyRequest(NetRequest base, int method, String url, Class clazz, Response.Listener listener,
			Response.ErrorListener errorListener, RequestParams param, RetryPolicy retryPolicy) {
		super(method, url, clazz, listener, errorListener);
		this.owner = base;
		this.request = param;
		this.retryPolicy = retryPolicy;
	}

	@Override
	public byte[] getBody() {
		try {
			// Null parameters give an empty body. Every Java platform must support UTF-8, so the
			// null return is not reached in practice.
			return (request != null ? request.encode() : "").getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	@Override
	public RetryPolicy getRetryPolicy() {
		// Returns the policy given at construction, which is the same object that sendWithRetry
		// also sets.
		return retryPolicy;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = owner.getHeaders();
		// When owner.getHeaders returns null, the base class headers are used.
		return headers == null ? super.getHeaders() : headers;
	}
}
