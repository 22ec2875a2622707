/*
 * Mutable message with a status line whose reason phrase and short status code can be set.
 */
package com.growingio.android.sdk.http;

public interface StatusHttpMessage extends MutableHttpMessage, HttpStatusLine {
    void setReasonPhrase(String reasonPhrase);

    void setStatusCode(short statusCode);
}
