/*
 * A message that also exposes a resource descriptor string.
 */
package com.growingio.android.sdk.http;

public interface HttpResource extends HttpMessage {
    String getDescriptor();
}
