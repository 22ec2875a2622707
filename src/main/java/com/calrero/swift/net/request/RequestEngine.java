/*
 * Request engines; BaseRequest defaults to VOLLEY, which RequestFactory maps to NetRequest.
 */
package com.calrero.swift.net.request;

public enum RequestEngine {
    AQUERY(0), VOLLEY(1);

    private int code;

    RequestEngine(int code) {
        this.code = code;
    }

}
