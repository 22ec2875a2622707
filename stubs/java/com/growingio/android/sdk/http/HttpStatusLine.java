/*
 * Stand-in for the GrowingIO SDK's com.growingio.android.sdk.http.HttpStatusLine, missing from the first
 * commit's copy of that SDK: the status line part of an HTTP response (nothing reads it here).
 */
package com.growingio.android.sdk.http;

public interface HttpStatusLine {
}
