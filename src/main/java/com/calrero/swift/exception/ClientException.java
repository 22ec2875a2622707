/*
 * Base failure type carrying an int code and, optionally, the raw response. code stays 0 and
 * response stays null unless a constructor sets them.
 */
package com.calrero.swift.exception;

/**
 * 网络请求异常的基类，code 为错误码，response 为失败时服务器的原始返回
 */
public class ClientException extends Exception {
    private int code;
    private NetworkResponse response;

    public ClientException() {
        super();
    }

    public ClientException(String msg) {
        super(msg);
    }

    public ClientException(String msg, int code) {
        super(msg);
        this.code = code;
    }

    public ClientException(int code) {
        super();
        this.code = code;
    }

    /**
     * Needs a non-null response. For example, statusCode 500 gives the message 请求失败(500) and code
     * 500.
     */
    public ClientException(NetworkResponse response) {
        super("请求失败(" + response.statusCode + ")");
        this.code = response.statusCode;
        this.response = response;
    }

    public int getCode() {
        return code;
    }

    public NetworkResponse getResponse() {
        return response;
    }
}
