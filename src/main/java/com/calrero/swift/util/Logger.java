/*
 * Routes debug and error messages either to a caller-supplied LogCallback or to Android Log, but
 * only when the matching enabled flag is set. The log tag is built from the caller's stack frame
 * as class, method and line, optionally prefixed by the global tag.
 */
package com.calrero.swift.util;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

    public static String tag = "";

    public static boolean debugEnabled = false;
    public static boolean errorEnabled = false;
    public static boolean verboseEnabled = false;
    public static boolean infoEnabled = false;
    public static boolean warnEnabled = false;
    public static boolean traceEnabled = false;
    public static LogCallback logger;

    private static String formatLocation(StackTraceElement location) {
    	String className = location.getClassName();
    	// Keeps only the simple class name: "com.a.Foo" becomes "Foo", giving e.g.
    	// "Foo.bar(L:42)", or "app:Foo.bar(L:42)" when tag is "app".
    	className = className.substring(className.lastIndexOf(".") + 1);
        String result = String.format("%s.%s(L:%d)", 
                className, location.getMethodName(), location.getLineNumber());
        if (!TextUtils.isEmpty(tag)) {
            return tag + ":" + result;
        }
        return result;
    }

    public static void debug(String message) {
        if (debugEnabled) {
            // The frame depth in CallerUtil counts the frames of this method, so moving this call
            // into a helper would change which frame is reported.
            StackTraceElement location = CallerUtil.getCallerElement();
            String fullLocation = Logger.formatLocation(location);
            // A set callback replaces Android Log completely, so messages then go only to the
            // callback.
            if (null != logger) {
                logger.onDebug(fullLocation, message);
            } else {
                Log.d(fullLocation, message);
            }
        }
    }

    public static void error(String message) {
        if (errorEnabled) {
            StackTraceElement location = CallerUtil.getCallerElement();
            String fullLocation = Logger.formatLocation(location);
            if (null != logger) {
                logger.onError(fullLocation, message);
            } else {
                Log.e(fullLocation, message);
            }
        }
    }

}
