/*
 * Stand-in for the GrowingIO SDK's com.growingio.android.sdk.protocol.exception.CodecException, missing
 * from the first commit's copy of that SDK: a payload that can't be decoded, with the WebSocket close code
 * to answer it with.
 */
package com.growingio.android.sdk.protocol.exception;

public class CodecException extends Exception {

    private final int closeCode;

    public CodecException(int closeCode, Throwable cause) {
        super(cause);
        this.closeCode = closeCode;
    }
}
