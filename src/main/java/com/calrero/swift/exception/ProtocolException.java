/*
 * ClientException subtype with only an empty constructor, so code stays 0.
 */
package com.calrero.swift.exception;

public class ProtocolException extends ClientException {

    public ProtocolException() {
        super();
    }
}
