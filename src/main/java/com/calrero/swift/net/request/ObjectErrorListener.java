package com.calrero.swift.net.request;

import com.android.volley.a_2;
import com.android.volley.aa;
import com.android.volley.l;
import com.android.volley.n;
import com.android.volley.o;
import com.android.volley.u;
import com.android.volley.y;
import com.android.volley.z;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.exception.LoginRequiredException;
import com.calrero.swift.exception.NetworkException;
import com.calrero.swift.exception.NetworkResponse;
import com.calrero.swift.exception.ProtocolException;
import com.calrero.swift.exception.RequestException;
import com.calrero.swift.exception.ServerException;
import com.calrero.swift.exception.ServiceException;
import com.calrero.swift.request.RequestParams;

/**
 * Same as NetErrorListener, with an extra server-error branch for object requests.
 */
class ObjectErrorListener implements u {

	final NetRequest owner;
	final RequestParams request;
	final String url;
	final long startTime;

	ObjectErrorListener(NetRequest base, RequestParams param, String url, long startTime) {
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
			} else if (error instanceof o) {
				if (error.a != null) {
					NetworkResponse n = new NetworkResponse(error.a.a, error.a.b, error.a.c, error.a.d);
					e = new ServerException(n);
					owner.listener.onFailure(e, request);
				} else if (error.getCause() == null) {
					e = new ServerException(error.getMessage());
					owner.listener.onFailure(e, request);
				} else {
					// A cause without a response suppresses onFailure, as the login branch does.
					e = null;
				}
			} else {
				e = null;
			}
			// Always reports response size 0, with the error-derived request code.
			owner.dispatchResult(owner.listener, null, request, url, 0, startTime, e, owner.getContentLength(error));
		}
	}
}
