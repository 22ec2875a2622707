/*
 * A Volley string request for NetRequest. Its body is the parameters' encoding in UTF-8, its
 * headers come from the owner, and getRetryPolicy returns the policy given at construction, the
 * same one that sendWithRetry also sets.
 */
package com.calrero.swift.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.calrero.swift.request.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.Map;

class StringVolleyRequest extends StringRequest {

	final NetRequest owner;
	final RequestParams request;
	final RetryPolicy retryPolicy;

	StringVolleyRequest(NetRequest base, int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener, RequestParams param, RetryPolicy retryPolicy) {
		super(method, url, listener, errorListener);
		this.owner = base;
		this.request = param;
		this.retryPolicy = retryPolicy;
	}

	@Override
	public byte[] getBody() {
		try {
			// Null parameters give an empty body. UTF-8 is a charset every Java platform supports,
			// so the null return is not reached in practice.
			return (request != null ? request.encode() : "").getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	@Override
	public RetryPolicy getRetryPolicy() {
		return retryPolicy;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = owner.getHeaders();
		// A null result from owner.getHeaders falls back to the headers supplied by
		// StringRequest's base class.
		return headers == null ? super.getHeaders() : headers;
	}
	
}
