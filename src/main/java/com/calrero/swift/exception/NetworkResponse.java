/*
 * Holds a failed response's status code, body bytes, headers and notModified flag. The array and
 * map are stored as passed, so their contents stay shared with the caller.
 */
package com.calrero.swift.exception;

import java.util.Map;

/**
 * The raw HTTP response of a failed request, copied from the network layer's error.
 */
public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;
    public final boolean notModified;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.notModified = notModified;
    }
}
