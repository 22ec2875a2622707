/*
 * Extends the read-only message with setters for one header and for the body.
 */
package com.growingio.android.sdk.http;

public interface MutableHttpMessage extends HttpMessage {
    void setHeader(String name, String value);

    void setBody(byte[] body);
}
