/*
 * Returns the stack frame four entries deep, which Logger formats as the log location.
 */
package com.calrero.swift.util;

/**
 * @class CallerUtil
 * @desc 提供和调用者相关的工具方法
 */
public class CallerUtil {

    public static StackTraceElement getCallerElement() {
        return Thread.currentThread().getStackTrace()[4];
    }
}
