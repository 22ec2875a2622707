/*
 * ClientException subtype built from a message and code, from a raw response, or from a message
 * alone.
 */
package com.calrero.swift.exception;

public class ServerException extends ClientException {

    public ServerException(String msg, int code) {
        super(msg, code);
    }

    public ServerException(NetworkResponse response) {
        super(response);
    }

    public ServerException(String msg) {
        super(msg);
    }
}
