/*
 * Builds a Volley request that decodes the response body with Gson into the given class and treats
 * the result as a ResponseBean. A body in the alternative status/message shape is mapped into
 * flag, code and msg before delivery. Any decoding, cast or null failure turns into a ParseError
 * instead of a success.
 */
package com.calrero.swift.util;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.calrero.swift.annotation.marker.ResponseBean;
import com.google.gson.Gson;

public class GsonRequest<T> extends Request<T> {

    private final Gson gson = new Gson();
    private Class<T> clazz;
    private final Response.Listener<T> listener;
    
    public GsonRequest(int method, String url, Class<T> clazz,
            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        T result = null;
        try {
            // Decodes the body with the charset from the response headers, so a server that
            // declares its encoding is read correctly.
            String json = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            try {
            	// clazz must be a ResponseBean type; if it is not, the cast throws and the inner
            	// catch returns a ParseError, and a null bean from an empty body fails the same
            	// way at the flag check.
            	ResponseBean respBean = (ResponseBean) gson.fromJson(json, clazz);
            	// 支持不使用 msg
            	if (respBean.flag == -1001) {
            		// status 0 gives flag 1 and code "0"; any other status, say 3, gives flag 0
            		// and code "3", and msg always takes the value of message.
            		if (respBean.status == 0) {
            			respBean.flag = 1;
            			respBean.code = "0";
            		} else {
            			respBean.flag = 0;
            			respBean.code = String.valueOf(respBean.status);
            		}
            		respBean.msg = respBean.message;
            	}
            	
                Logger.debug(json);
                result = (T) respBean;
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
            
            // Cache headers come from the response, so Volley can cache the parsed result as the
            // server allows.
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
