/*
 * Collects request fields with defaults of GET, an empty header map and an empty body. build
 * passes them to HttpRequest by reference, so later changes to a map or array given here reach
 * requests already built.
 */
package com.growingio.android.sdk.network;

import java.util.HashMap;
import java.util.Map;

public class HttpRequestBuilder {
    /**
     * Has no default; send builds a URL from it, so it must be set before sending.
     */
    private String url;
    private String method = "GET";
    private Map headers = new HashMap();
    private byte[] body = new byte[0];

    public HttpRequestBuilder() {
    }

    public HttpRequest build() {
        return new HttpRequest(this.url, this.method, this.headers, this.body);
    }

    public HttpRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpRequestBuilder setHeaders(Map headers) {
        this.headers = headers;
        return this;
    }

    public HttpRequestBuilder setBody(byte[] body) {
        this.body = body;
        return this;
    }

    public HttpRequestBuilder setMethod(String method) {
        this.method = method;
        return this;
    }
}
