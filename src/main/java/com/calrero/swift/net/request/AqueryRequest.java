/*
 * Sends one request through the query builders and reports the outcome to a ResponseListener.
 * sendWithRetry checks connectivity and picks a String or typed builder from the response type. It
 * fills in method, params, extra params and URL, then attaches a matching callback
 * (AqueryStringCallback or AqueryObjectCallback). It finally executes the request on a queue that
 * is created once.
 */
package com.calrero.swift.net.request;

import android.content.Context;

import com.calrero.swift.application.SwiftApplication;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.query.RequestBuilder;
import com.calrero.swift.query.RequestQueue;
import com.calrero.swift.query.TypedRequestBuilder;
import com.calrero.swift.query.callback.ResponseCallback;
import com.calrero.swift.util.NetworkUtil;

import java.lang.reflect.Constructor;
import java.util.Iterator;
import java.util.Map;

/**
 * Request built on the query builders. A builder is made for each send; the queue is created once
 * and kept.
 */
public class AqueryRequest<T> extends BaseRequest {
    /**
     * Typed builder, replaced on every non-String send and left set afterwards.
     */
    protected RequestBuilder<T> objectCallback;
    /**
     * String builder, replaced on every send whose response type is null or String.
     */
    protected RequestBuilder<String> stringCallback;
    /**
     * Created on the first send and shared by all later sends from this request.
     */
    protected RequestQueue requestQueue;
    /**
     * Only the first map passed to the constructor is kept; a null map leaves this null and
     * prepareRequest then skips extras.
     */
    protected Map<String, Object> extraParams;

    public AqueryRequest() {
        super();
    }

    @Override
    public ResponseListener getListener() {
        return listener;
    }

    public AqueryRequest(Context context, ResponseListener listener, Class responseType, Map<String, Object>... extraParams) {
        this.context = context;
        this.responseType = responseType;
        this.listener = listener;
        if (extraParams != null && extraParams.length > 0) {
            this.extraParams = extraParams[0];
        }
    }

    /**
     * Uses the response type fixed at construction, not one given per call.
     */
    public void requestWithMethod(String url, RequestParams params, HttpMethod method, long retries) {
        sendWithRetry(url, params, method, retries, responseType);
    }

    @Override
    public void send(String url, RequestParams params) {
        // Defaults to POST with retries -1.
        requestWithMethod(url, params, HttpMethod.METHOD_POST, -1);
    }

    private void prepareRequest(RequestBuilder builder, String url, RequestParams params, HttpMethod method) {
        // Method first, URL last
        builder.setMethod(method.getCode());

        // Handle parameters next
        if (params != null) {
            // Encoded params are sent as one gzip-compressed body made by compress; otherwise each
            // entry becomes a param, and null values are dropped.
            if (params.isEncoded()) {
                builder.addEncodedParams(compress(params.encode()));
            } else {
                Map<String, Object> paramMap = params.getParams();
                if (paramMap != null) {
                    Iterator<Map.Entry<String, Object>> it = paramMap.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, Object> param = it.next();
                        if (param.getValue() != null) {
                            builder.addParam(param.getKey(), param.getValue());
                        }
                    }
                }
            }
        }
        if (extraParams != null && extraParams.size() > 0) {
            Iterator<Map.Entry<String, Object>> it = extraParams.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> extra = it.next();
                // Appending "" converts each value to a string, so a null value is sent as "null".
                builder.addExtraParam(extra.getKey(), extra.getValue() + "");
            }
        }
        builder.setUrl(url);
    }

    /**
     * Without a network the listener gets onFailure with the params and nothing is queued; the
     * context falls back to the application when none was given.
     */
    @Override
    public void sendWithRetry(String url, RequestParams params, HttpMethod method, long retries, Class responseType) {
        // Check network
        boolean isNetConnected = NetworkUtil.isNetworkAvailable(context != null ? context : SwiftApplication.getInstance());
        if (!isNetConnected) {
            if (listener != null) {
                listener.onFailure(new ClientException("请连接网络！"), params);
            }
            return;
        }
        // The builder is made again on every send, so each send goes to its own URL with its own
        // params.
        if (responseType == null || responseType == String.class) {
            stringCallback = new TypedRequestBuilder<String>(String.class);
            prepareRequest(stringCallback, url, params, method);
        } else {
            objectCallback = new TypedRequestBuilder<T>(responseType);
            prepareRequest(objectCallback, url, params, method);
        }

        // Uses the same test as the builder choice above, so the string builder gets
        // AqueryStringCallback and the typed builder AqueryObjectCallback; caching comes from
        // BaseRequest.cacheEnabled, true by default.
        if (responseType == null || responseType == String.class) {
            AqueryStringCallback stringHandler = new AqueryStringCallback(this);
            ResponseCallback.setCacheEnabled(cacheEnabled);
            stringCallback.setCallback(stringHandler);
        } else {
            AqueryObjectCallback objectHandler = new AqueryObjectCallback(this);
            ResponseCallback.setCacheEnabled(cacheEnabled);
            objectCallback.setCallback(objectHandler);
        }
        if (requestQueue == null) {
            if (context != null) {
                requestQueue = new RequestQueue(context);
            } else {
                // Builds the queue reflectively with the application context; a failure is only
                // printed, and requestQueue stays null.
                try {
                    Class<?> clazz = RequestQueue.class;
                    Constructor<?> constructor = clazz.getConstructor(Context.class);
                    requestQueue = (RequestQueue) constructor.newInstance(SwiftApplication.getInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The typed builder is checked first; retries are passed through as given, -1 from the
        // callers shown.
        if (objectCallback != null) {
            objectCallback.execute(requestQueue, retries);
        } else if (stringCallback != null) {
            stringCallback.execute(requestQueue, retries);
        }
    }

    /**
     * Has nothing to free, so the builders and queue are left as they are.
     */
    @Override
    public void release() {

    }
}
