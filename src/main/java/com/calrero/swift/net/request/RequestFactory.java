/*
 * Singleton that creates BaseRequest instances bound to the application context. createRequest
 * picks NetRequest or AqueryRequest from BaseRequest's default engine, while createAqueryRequest
 * ignores that setting. ApiCaller uses both methods, depending on its engineType.
 */
package com.calrero.swift.net.request;

import com.calrero.swift.application.SwiftApplication;
import com.calrero.swift.net.request.client.Callback;

import java.util.Map;

public class RequestFactory {
    private static RequestFactory instance = new RequestFactory();

    private RequestFactory() {
    }

    /**
     * Creates a new instance if the static one is null.
     */
    public static RequestFactory getInstance() {
        if (instance == null) {
            instance = new RequestFactory();

        }
        return instance;
    }

    /**
     * A listener that is a Callback first receives the response type; headers reach AqueryRequest
     * as its extra params, and an engine that is neither VOLLEY nor AQUERY yields null.
     */
    public BaseRequest createRequest(ResponseListener<?> listener, Class<?> responseType, Map<String, String> headers) {
        if (listener instanceof Callback && responseType != null)
            ((Callback) listener).setResponseType(responseType);
        if (BaseRequest.getDefaultEngine() == RequestEngine.VOLLEY)
            return new NetRequest(SwiftApplication.getInstance(), listener, responseType, headers);
        else if (BaseRequest.getDefaultEngine() == RequestEngine.AQUERY)
            return new AqueryRequest(SwiftApplication.getInstance(), listener, responseType, headers);
        else
            return null;
    }


    public BaseRequest createRequest(ResponseListener<?> listener, Class<?> responseType) {
        return createRequest(listener, responseType, null);
    }

    /**
     * Returns an AqueryRequest regardless of the default engine.
     */
    public BaseRequest createAqueryRequest(ResponseListener<?> listener, Class<?> responseType,Map<String, String> headers) {
        return new AqueryRequest(SwiftApplication.getInstance(), listener, responseType, headers);
    }

    /**
     * Builds a request with no listener, response type or headers.
     */
    public BaseRequest createDefaultRequest() {
        return createRequest(null, null, null);
    }


}
