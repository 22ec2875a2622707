/*
 * Handles the failure of a request that NetRequest sent on its string path. Volley calls
 * onErrorResponse, which re-enables sending on the owner, turns the VolleyError into a
 * ClientException subtype and reports it through the owner's listener. It then passes the error
 * code and start time to NetRequest.dispatchResult. NetRequest builds one of these per send with
 * that send's parameters, URL and start time.
 */
package com.calrero.swift.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.exception.LoginRequiredException;
import com.calrero.swift.exception.NetworkException;
import com.calrero.swift.exception.NetworkResponse;
import com.calrero.swift.exception.ProtocolException;
import com.calrero.swift.exception.RequestException;
import com.calrero.swift.exception.ServiceException;
import com.calrero.swift.request.RequestParams;

/**
 * Maps Volley errors to client exceptions for string requests; the most specific types are tested
 * first and a plain VolleyError last.
 */
class NetErrorListener implements Response.ErrorListener {

	/**
	 * The NetRequest whose listener and loading flag this handler uses. startTime is the
	 * millisecond clock value read when the send began, and it is used to compute the elapsed
	 * time.
	 */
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
	public void onErrorResponse(VolleyError error) {
		ClientException e = null;
		// This runs before the listener check, so a failed request clears the duplicate-submit
		// guard in sendWithRetry even when nobody listens. Without it, a non-cacheable request
		// would block every later send.
		owner.setLoadingEnabled(true);
		if (null != owner.listener) {
			if (error instanceof TimeoutError) {
				e = new ProtocolException();
				owner.listener.onFailure(e, request);
			} else if (error instanceof ServerError) {
				if (error.networkResponse != null) {
					NetworkResponse n = new NetworkResponse(error.networkResponse.statusCode, error.networkResponse.data,
							error.networkResponse.headers, error.networkResponse.notModified);
					e = new NetworkException(n);
					owner.listener.onFailure(e, request);
				} else {
					e = new NetworkException();
					owner.listener.onFailure(e, request);
				}
			} else if (error instanceof NoConnectionError) {
				// In Volley, NoConnectionError extends NetworkError, so this test must stay ahead
				// of the NetworkError branch. Otherwise a lost connection would be reported as a
				// RequestException.
				e = new ServiceException();
				owner.listener.onFailure(e, request);
			} else if (error instanceof NetworkError) {
				if (error.networkResponse != null) {
					NetworkResponse n = new NetworkResponse(error.networkResponse.statusCode, error.networkResponse.data,
							error.networkResponse.headers, error.networkResponse.notModified);
					e = new RequestException(n);
					owner.listener.onFailure(e, request);
				} else {
					e = new RequestException();
					owner.listener.onFailure(e, request);
				}
			} else if (error instanceof AuthFailureError) {
				if (error.networkResponse != null) {
					NetworkResponse n = new NetworkResponse(error.networkResponse.statusCode, error.networkResponse.data,
							error.networkResponse.headers, error.networkResponse.notModified);
					e = new LoginRequiredException(n);
					owner.listener.onFailure(e, request);
				} else if (error.getCause() == null) {
					e = new LoginRequiredException(error.getMessage());
					owner.listener.onFailure(e, request);
				} else {
					// An auth failure with no response but with a cause leaves e null. onFailure
					// is skipped, and dispatchResult below still runs, reporting no exception.
					e = null;
				}
			} else {
				// Any other error, tested last so the specific types above are reached first.
				// When a raw response exists, its fields are copied into NetworkResponse so status
				// and body reach the listener.
				if (error.networkResponse != null) {
					NetworkResponse n = new NetworkResponse(error.networkResponse.statusCode, error.networkResponse.data,
							error.networkResponse.headers, error.networkResponse.notModified);
					e = new ClientException(n);
					owner.listener.onFailure(e, request);
				} else {
					e = new ClientException();
					owner.listener.onFailure(e, request);
				}
			}
			// This runs for every branch once a listener exists. Content length is 0 because no
			// body was read, and the request code slot carries ErrorUtil's code for this error
			// through getContentLength.
			owner.dispatchResult(owner.listener, null, request, url, 0, startTime, e, owner.getContentLength(error));
		}
	}
}
