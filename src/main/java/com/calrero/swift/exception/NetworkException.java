/*
 * ClientException subtype built either empty, with code 0, or from a raw response.
 */
package com.calrero.swift.exception;

public class NetworkException extends ClientException {

    public NetworkException() {
        super();
    }

    public NetworkException(NetworkResponse response) {
        super(response);
    }
}
