/*
 * Collects a method, URL, parameters or a prebuilt compressed body, and a typed callback.
 * execute() wraps them in an anonymous Volley Request and adds it to the shared queue. Volley
 * parses the response into a String or a Gson-built T and then delivers it with the HTTP status.
 * Any failure reaches the callback as a negative status code with a null result.
 */
package com.calrero.swift.query;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.calrero.swift.query.callback.ResponseCallback;
import com.calrero.swift.query.callback.ResponseStatus;
import com.calrero.swift.request.RequestHelper;
import com.calrero.swift.request.RequestParams;
import com.google.gson.Gson;

import java.util.Map;

/**
 * 组装一个请求：方法、地址、参数（或整体压缩的请求体），执行后把结果交给回调
 */
public class RequestBuilder<T> {
    private final Class<T> type;
    private int method = Request.Method.POST;
    private String url;
    private final RequestParams params = new RequestParams();
    /**
     * When set, this is sent as the body in place of params, and it marks the request as
     * gzip-encoded.
     */
    private byte[] encodedParams;
    private ResponseCallback<T> callback;

    protected RequestBuilder(Class<T> type) {
        this.type = type;
    }

    /**
     * @param method HttpMethod 的 code：GET 0、POST 1、DELETE 2、PUT 3
     */
    public RequestBuilder<T> setMethod(int method) {
        // Codes 2 and 3 are mapped to Volley's constants, where DELETE is 3 and PUT is 2. Codes 0
        // and 1 already match GET and POST, and other values pass unchanged.
        this.method = method == 2 ? Request.Method.DELETE : method == 3 ? Request.Method.PUT : method;
        return this;
    }

    public RequestBuilder<T> setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder<T> addParam(String key, Object value) {
        params.put2(key, value);
        return this;
    }

    public RequestBuilder<T> addEncodedParams(byte[] body) {
        this.encodedParams = body;
        return this;
    }

    /**
     * Same as addParam: both store into the one params map, and a repeated key replaces the
     * earlier value.
     */
    public RequestBuilder<T> addExtraParam(String key, String value) {
        params.put2(key, value);
        return this;
    }

    public RequestBuilder<T> setCallback(ResponseCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public void execute(final RequestQueue queue, long retries) {
        Request<T> request = new Request<T>(method, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Parse failures from parseNetworkResponse arrive here as ParseError and so report
                // -102, the same as server errors. Timeouts and connection errors fall through to
                // -101.
                int code = error instanceof AuthFailureError ? -103
                        : (error instanceof ServerError || error instanceof ParseError) ? -102 : -101;
                if (callback != null) {
                    callback.onResult(url, null, new ResponseStatus(code, error.getMessage()));
                }
            }
        }) {
            // Recorded while parsing and read on delivery, so a success reports the real HTTP
            // status, e.g. 200.
            private int statusCode;

            @Override
            protected Response<T> parseNetworkResponse(NetworkResponse response) {
                try {
                    statusCode = response.statusCode;
                    String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                    T result = type == String.class ? type.cast(text) : new Gson().fromJson(text, type);
                    return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
                } catch (Exception e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(T response) {
                if (callback != null) {
                    callback.onResult(url, response, new ResponseStatus(statusCode, ""));
                }
            }

            @Override
            public String getUrl() {
                String base = super.getUrl();
                // Only GET appends the encoded params; e.g. base /list?page=1 with params q=a
                // gives /list?page=1&q=a. An empty encoding leaves the URL unchanged.
                String query = getMethod() == Request.Method.GET ? params.encode() : "";
                if (query == null || query.isEmpty()) {
                    return base;
                }
                return base + (base.contains("?") ? "&" : "?") + query;
            }

            @Override
            public byte[] getBody() {
                try {
                    // encodedParams takes priority over the map whenever it is present.
                    return encodedParams != null ? encodedParams : params.encode().getBytes("UTF-8");
                } catch (java.io.UnsupportedEncodingException e) {
                    return null;
                }
            }

            @Override
            public Map<String, String> getHeaders() {
                // Starts from a fresh map holding the session Cookie, then flags a compressed
                // body.
                Map<String, String> headers = RequestHelper.withSession(queue.context, null);
                if (encodedParams != null) {
                    headers.put("Content-Encoding", "gzip");
                }
                return headers;
            }
        };
        request.setShouldCache(ResponseCallback.isCacheEnabled());
        // 10-second initial timeout. A negative retry count becomes 1, and each retry's timeout
        // grows by half, e.g. 10000 then 15000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, retries < 0 ? 1 : (int) retries, 0.5f));
        queue.getQueue().add(request);
    }
}
