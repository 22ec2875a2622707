/*
 * ClientException subtype created empty, from a raw response, or from a message and code.
 */
package com.calrero.swift.exception;

public class RequestException extends ClientException {

    public RequestException() {
        super();
    }

    public RequestException(NetworkResponse response) {
        super(response);
    }

    public RequestException(String msg, int code) {
        super(msg, code);
    }
}
