/*
 * Stand-in for the Umeng feedback SDK's com.umeng.fb.util.TimeUtil (served by no registry).
 */
package com.umeng.fb.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static String formatTime(long timestamp, Context context) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(timestamp));
    }
}
