/*
 * Returns false for null and true for any non-Activity context. An Activity passes only until
 * isFinishing turns true.
 */
package com.calrero.swift.util;

import android.app.Activity;
import android.content.Context;

public class ContextChecker {

    /**
     * Context 不为空且不是正在结束的 Activity 时有效
     */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }
}
