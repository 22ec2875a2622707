package com.calrero.swift.util;

/**
 * @interface LogCallback
 * @desc 日志系统回调整合 - 输出
 */
public interface LogCallback {

    /**
     * Called instead of Log.d whenever one is set in Logger.logger.
     */
    public void onDebug(String fullLocation, String message);

    public void onError(String fullLocation, String message);
}
