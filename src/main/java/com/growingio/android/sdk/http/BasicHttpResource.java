/*
 * Adds a descriptor to a basic message; it starts as "*" and setDescriptor rejects null, so
 * getDescriptor never returns null.
 */
package com.growingio.android.sdk.http;

public class BasicHttpResource extends BasicHttpMessage implements MutableHttpResource {
    private String descriptor = "*";

    public BasicHttpResource() {
    }

    public String getDescriptor() {
        return this.descriptor;
    }

    public void setDescriptor(String s) {
        if (s == null) {
            throw new IllegalArgumentException("http resource descriptor must not be null");
        } else {
            this.descriptor = s;
        }
    }
}
