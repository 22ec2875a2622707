/*
 * Holds the common fields of an interface response as public fields. Only flag, code, msg and
 * success have getters; status and message are read directly.
 */
package com.calrero.swift.annotation.marker;

/**
 * 接口返回的公共字段。flag 保持 -1001 表示返回中没有 flag，此时由 status、message 得出 flag、code、msg
 */
public class ResponseBean {
    public int flag = -1001;
    public String code;
    public String msg;
    public int status;
    public String message;
    public Boolean success;

    public ResponseBean() {
    }

    public int getFlag() {
        return flag;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns a boxed Boolean, so it is null when success was never set, and unboxing it in a
     * condition then throws NullPointerException.
     */
    public Boolean isSuccess() {
        return success;
    }
}
