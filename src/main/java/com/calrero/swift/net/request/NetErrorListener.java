package com.calrero.swift.net.request;

import com.android.volley.a_2;
import com.android.volley.aa;
import com.android.volley.l;
import com.android.volley.n;
import com.android.volley.u;
import com.android.volley.y;
import com.android.volley.z;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.exception.LoginRequiredException;
import com.calrero.swift.exception.NetworkException;
import com.calrero.swift.exception.NetworkResponse;
import com.calrero.swift.exception.ProtocolException;
import com.calrero.swift.exception.RequestException;
import com.calrero.swift.exception.ServiceException;
import com.calrero.swift.request.RequestParams;

/**
 * Maps Volley errors to client exceptions for string requests; the aa branch comes first and
 * matches every error of that type.
 */
class NetErrorListener implements u {

	final NetRequest owner;
	final RequestParams request;
	final String url;
	final long startTime;

	NetErrorListener(NetRequest base, RequestParams param, String url, long startTime) {
		this.owner = base;
		this.request = param;
		this.url = url;
		this.startTime = startTime;
	}

	@Override
	public void a(aa error) {
		ClientException e = null;
		owner.setLoadingEnabled(true);
		if (null != owner.listener) {
			if (error instanceof aa) {
				// When a raw response exists, its fields are copied into NetworkResponse so status
				// and body reach the listener.
				if (error.a != null) {
					NetworkResponse n = new NetworkResponse(error.a.a, error.a.b, error.a.c, error.a.d);
					e = new ClientException(n);
					owner.listener.onFailure(e, request);
				} else {
					e = new ClientException();
					owner.listener.onFailure(e, request);
				}
			} else if (error instanceof z) {
				e = new ProtocolException();
				owner.listener.onFailure(e, request);
			} else if (error instanceof y) {
				if (error.a != null) {
					NetworkResponse n = new NetworkResponse(error.a.a, error.a.b, error.a.c, error.a.d);
					e = new NetworkException(n);
					owner.listener.onFailure(e, request);
				} else {
					e = new NetworkException();
					owner.listener.onFailure(e, request);
				}
			} else if (error instanceof n) {
				e = new ServiceException();
				owner.listener.onFailure(e, request);
			} else if (error instanceof l) {
				if (error.a != null) {
					NetworkResponse n = new NetworkResponse(error.a.a, error.a.b, error.a.c, error.a.d);
					e = new RequestException(n);
					owner.listener.onFailure(e, request);
				} else {
					e = new RequestException();
					owner.listener.onFailure(e, request);
				}
			} else if (error instanceof a_2) {
				if (error.a != null) {
					NetworkResponse n = new NetworkResponse(error.a.a, error.a.b, error.a.c, error.a.d);
					e = new LoginRequiredException(n);
					owner.listener.onFailure(e, request);
				} else if (error.getCause() == null) {
					e = new LoginRequiredException(error.getMessage());
					owner.listener.onFailure(e, request);
				} else {
					e = null;
				}
			} else {
				// Unmatched error types also skip onFailure but are still reported to
				// dispatchResult with a null exception.
				e = null;
			}
			// Failures always report response size 0 and use the error-derived code as the request
			// code.
			owner.dispatchResult(owner.listener, null, request, url, 0, startTime, e, owner.getContentLength(error));
		}
	}
}
