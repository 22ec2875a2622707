/*
 * ClientException subtype whose four constructors forward to the matching parent constructors, so
 * callers can catch this case on its own.
 */
package com.calrero.swift.exception;

public class LoginRequiredException extends ClientException {

    public LoginRequiredException(String msg, int code) {
        super(msg, code);
    }

    public LoginRequiredException(NetworkResponse response) {
        super(response);
    }

    public LoginRequiredException(String msg) {
        super(msg);
    }

    public LoginRequiredException(int code) {
        super(code);
    }
}
