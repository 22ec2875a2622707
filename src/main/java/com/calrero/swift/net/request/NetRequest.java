/*
 * Sends an HTTP request through a Volley queue and routes the outcome to a ResponseListener.
 * sendWithRetry checks connectivity and a loading flag, then builds a retry policy. For a String
 * or null result class it queues a StringVolleyRequest with StringResponseListener and
 * NetErrorListener; for any other class it queues an ObjectVolleyRequest with
 * ObjectResponseListener and ObjectErrorListener. Those requests call back getHeaders, and the
 * listeners call setLoadingEnabled(true) and then dispatchResult, which builds a RequestConfig of
 * sizes and timing for a TypedResponseListener.
 */
package com.calrero.swift.net.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calrero.swift.application.SwiftApplication;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.exception.ConnectionException;
import com.calrero.swift.request.RequestConfig;
import com.calrero.swift.request.RequestHelper;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.util.ErrorUtil;
import com.calrero.swift.util.GsonRequest;
import com.calrero.swift.util.NetworkUtil;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.VolleyManager;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求
 */
public class NetRequest<T> extends BaseRequest {

	/**
	 * Holds the most recently queued request so release can cancel it. Each send overwrites it, so
	 * release reaches only the latest request.
	 */
	private Request currentRequest;

	/**
	 * 创建网络请求
	 */
	public NetRequest(Context context, ResponseListener listener, Class<T> responseType,
			Map<String, String> headers) {
		super();
		this.context = context;
		this.responseType = responseType;
		this.listener = listener;
		this.headers = headers;
	}

	@Override
	public ResponseListener getListener() {
		return this.listener;
	}

	@Override
	public void setListener(ResponseListener listener) {
		this.listener = listener;
	}

	/**
	 * 获取网络请求队列
	 */
	private static final RequestQueue getRequestQueue() {
		// The queue comes from VolleyManager with the application instance, not with the
		// per-request context.
		return VolleyManager.getInstance(SwiftApplication.getInstance()).getRequestQueue();
	}

	/**
	 * 网络请求发送入口
	 */
	@Override
	public void send(String url, RequestParams request) {
		// Always uses POST, retries -1 and the response type given to the constructor.
		sendWithRetry(url, request, HttpMethod.METHOD_POST, -1L, responseType);
	}

	final void dispatchResult(ResponseListener listener, Object result, RequestParams request, String url,
			int contentLength, long startRequestTime, ClientException exception, int requestCode) {
		if (null != listener) {
			if (listener instanceof TypedResponseListener<?>) {
				// Request size is 0 for a null request or a blank encoding. Otherwise it is the
				// length of the array that compress returns for the encoded parameters, not the
				// size of the UTF-8 body that the request classes send.
				int requestContentLength = request == null ? 0 : StringUtil.isBlank(request.encode()) ? 0 : compress(
						request.encode()).length;// 请求数据包大小
				// Elapsed time is measured here, at dispatch, so it spans the whole time from send
				// to callback. For example, a send started at 1000 and dispatched at 1350 reports
				// 350 ms. Listeners that are not a TypedResponseListener get nothing from this
				// method.
				RequestConfig netlog = new RequestConfig(requestContentLength, contentLength,
						NetworkUtil.getNetworkType(((context == null) ? SwiftApplication.getInstance() : context)),
						RequestHelper.appVersionCode, startRequestTime, url, System.currentTimeMillis()
								- startRequestTime, requestCode);
				((TypedResponseListener) listener).onComplete(netlog, result, exception);
			}
		}
	}

	public int getContentLength(VolleyError e) {
		// Returns ErrorUtil's code for the error, or 0 for null. Callers pass the result as
		// dispatchResult's requestCode, not as a length.
		int contentLength = 0;
		if (null != e) {
			contentLength = ErrorUtil.getErrorCode(e);
		}
		return contentLength;
	}

	public static int getByteLength(String data) {
		// Counts bytes in GBK, where ASCII characters take one byte and Chinese characters two:
		// "ab" gives 2 and "数据" gives 4. Null or empty input gives 0, as does an unsupported
		// charset after its stack trace is printed.
		int encodelen = 0;
		if (!TextUtils.isEmpty(data)) {
			try {
				encodelen = data.getBytes("GBK").length;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return encodelen;
	}

	@Override
	public void sendWithRetry(String url, RequestParams request, HttpMethod method, long retries, Class clazz) {
		// Read before any check, so even the no-network failure has a start time to pass to
		// dispatchResult.
		final long startRequestTime = System.currentTimeMillis();
		// 网络是否可访问
		if (!NetworkUtil.isNetworkAvailable(((context == null) ? SwiftApplication.getInstance() : context))) {
			if (null != listener) {
				ClientException exception = new ClientException("请连接网络！", -195);
				listener.onFailure(exception, request);
				// The no-network case reports content length 0, and its request code is whatever
				// ErrorUtil derives from a fresh NetworkError with no response.
				dispatchResult(listener, null, request, url, 0, startRequestTime, exception,
						getContentLength(new NetworkError()));
			}
			return;
		} else if (!super.isLoadingEnabled()) {// 防止重复提交
			if (null != listener) {
				// The duplicate case calls only the one-argument onFailure, with no parameters and
				// no dispatchResult, so typed listeners receive no onComplete for it.
				listener.onFailure(new ConnectionException("重复提交请求！", -194));
			}
			return;
		} else {
			// 超时时间、重试次数与退避系数
			DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(timeout > 0 ? timeout
					: 10000, defaultRetries < 0 ? 1
					: defaultRetries, defaultBackoffMultiplier);
			// With the policy above, a timeout of 0 becomes 10000 ms and defaultRetries of -1
			// becomes 1 retry. A null or String class takes the string path; any other class is
			// parsed by GsonRequest into that type.
			if (clazz == null || clazz == String.class) {
				StringRequest stringVolleyRequest = new StringVolleyRequest(
						NetRequest.this, method.getCode(), url, new StringResponseListener(NetRequest.this, request,
								url, startRequestTime), new NetErrorListener(NetRequest.this, request, url,
								startRequestTime), request, retryPolicy);
				stringVolleyRequest.setRetryPolicy(retryPolicy);// 异步请求设置超时时间的配置
				stringVolleyRequest.setShouldCache(cacheEnabled);// 是否缓存控制
				currentRequest = stringVolleyRequest;
				// A non-cacheable request closes the loading flag until one of its listeners
				// reopens it, so a second send in the meantime fails with -194. A cacheable
				// request leaves sending open, so sends may overlap.
				if (!isCacheable()) {
					setLoadingEnabled(false);
				} else {
					setLoadingEnabled(true);
				}
				// 异步请求
				getRequestQueue().add(stringVolleyRequest);
			} else {
				GsonRequest objectVolleyRequest = new ObjectVolleyRequest(NetRequest.this,
						method.getCode(), url, clazz, new ObjectResponseListener(NetRequest.this, request, url,
								startRequestTime), new ObjectErrorListener(NetRequest.this, request, url,
								startRequestTime), request, retryPolicy);
				objectVolleyRequest.setRetryPolicy(retryPolicy);// 异步请求设置超时时间的配置
				objectVolleyRequest.setShouldCache(cacheEnabled);// 是否缓存控制
				currentRequest = objectVolleyRequest;
				// Same loading-flag rule as the string path.
				if (!isCacheable()) {
					setLoadingEnabled(false);
				} else {
					setLoadingEnabled(true);
				}
				// 异步请求
				getRequestQueue().add(objectVolleyRequest);
			}

		}
	}

	/**
	 * 网络请求接口初始化操作
	 */
	public NetRequest() {
	}

	/**
	 * Merges the default and per-request headers and adds the session cookie; the result is always a
	 * new map, so the shared default headers are never changed.
	 */
	final Map<String, String> getHeaders() {
		// Example: defaults {A:1, B:2} with headers {B:3} give {A:1, B:3}, since per-request
		// values win. With only the defaults non-empty, the defaults map itself is passed on. With
		// the defaults empty, the per-request map, possibly empty, is passed on, and null reaches
		// withSession when both maps are null.
		Map<String, String> _headers = null;
		if (null != defaultHeaders && defaultHeaders.size() > 0) {
			_headers = defaultHeaders;
			if (null != headers && headers.size() > 0) {
				// 合并到副本中，避免修改共享的默认请求头
				_headers = new HashMap<String, String>(defaultHeaders);
				_headers.putAll(headers);
			}
		} else if (null != headers) {
			_headers = headers;
		}
		return RequestHelper.withSession((context == null) ? SwiftApplication.getInstance() : context, _headers);
	}

	@Override
	public void release() {
		// Cancels only a request that is not already cancelled; calling release twice is harmless.
		if (null != currentRequest && !currentRequest.isCanceled()) {
			currentRequest.cancel();
		}

	}

}
