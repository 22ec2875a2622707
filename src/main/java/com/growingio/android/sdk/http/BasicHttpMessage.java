/*
 * Stores headers in a case-insensitive sorted map and keeps the body as the given array reference,
 * with no copy.
 */
package com.growingio.android.sdk.http;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

public class BasicHttpMessage implements MutableHttpMessage {
    private TreeMap headers = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    private byte[] body;

    public BasicHttpMessage() {
    }

    public void setHeader(String key, String value) {
        this.headers.put(key, value);
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public String getHeader(String name) {
        String value = (String)this.headers.get(name);
        // A missing header reads as an empty string; use containsHeader to tell it apart from a
        // header set to empty.
        return value == null ? "" : value;
    }

    public Iterator getHeaderNames() {
        return Collections.unmodifiableSet(this.headers.keySet()).iterator();
    }

    public boolean containsHeader(String name) {
        return this.headers.containsKey(name);
    }

    public byte[] getBody() {
        return this.body;
    }
}
