/*
 * ClientException subtype with no message, code 0 and no response.
 */
package com.calrero.swift.exception;

public class ServiceException extends ClientException {

    public ServiceException() {
        super();
    }
}
