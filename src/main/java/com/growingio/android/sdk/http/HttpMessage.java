/*
 * Read-only view of a message: header lookup, iteration over header names and the body bytes.
 */
package com.growingio.android.sdk.http;

import java.util.Iterator;

public interface HttpMessage {
    String getHeader(String name);

    Iterator getHeaderNames();

    boolean containsHeader(String name);

    byte[] getBody();
}
