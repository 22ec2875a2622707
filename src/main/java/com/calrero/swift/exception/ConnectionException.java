/*
 * ClientException subtype whose only constructor passes a message and code straight to the parent.
 */
package com.calrero.swift.exception;

public class ConnectionException extends ClientException {

    public ConnectionException(String msg, int code) {
        super(msg, code);
    }
}
