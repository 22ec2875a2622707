/*
 * Stand-in for the Umeng feedback SDK's com.umeng.fb.res.StringIds (served by no registry): the ids of
 * the feedback string resources, looked up by name in the app's resources (0 when the app has none).
 */
package com.umeng.fb.res;

import android.content.Context;

public class StringIds {

    public static int sending(Context context) {
        return context.getResources().getIdentifier("umeng_fb_sending", "string", context.getPackageName());
    }

    public static int failed(Context context) {
        return context.getResources().getIdentifier("umeng_fb_failed", "string", context.getPackageName());
    }

    public static int resending(Context context) {
        return context.getResources().getIdentifier("umeng_fb_resending", "string", context.getPackageName());
    }

    public static int pureFailed(Context context) {
        return context.getResources().getIdentifier("umeng_fb_pure_failed", "string", context.getPackageName());
    }
}
