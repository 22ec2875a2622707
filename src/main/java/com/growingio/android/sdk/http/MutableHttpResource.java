/*
 * Combines the resource view with the message setters and adds a descriptor setter.
 */
package com.growingio.android.sdk.http;

public interface MutableHttpResource extends HttpResource, MutableHttpMessage {
    void setDescriptor(String descriptor);
}
