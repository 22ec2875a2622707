/*
 * Immutable code and message pair; on success RequestBuilder fills in the HTTP status with an
 * empty message.
 */
package com.calrero.swift.query.callback;

/**
 * 请求结果状态：-101 请求错误，-102 服务器错误，-103 需要登录，其他为 HTTP 状态码
 */
public class ResponseStatus {
    private final int code;
    private final String message;

    public ResponseStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
