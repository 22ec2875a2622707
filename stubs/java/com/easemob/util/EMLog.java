/*
 * Stand-in for the EaseMob chat SDK's com.easemob.util.EMLog: writes to the Android log.
 */
package com.easemob.util;

import android.util.Log;

public class EMLog {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
