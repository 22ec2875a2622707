/*
 * Stand-in for the Umeng feedback SDK's com.umeng.fb.res.ViewIds (served by no registry): the ids of
 * the feedback id resources, looked up by name in the app's resources (0 when the app has none).
 */
package com.umeng.fb.res;

import android.content.Context;

public class ViewIds {

    public static int icon(Context context) {
        return context.getResources().getIdentifier("umeng_fb_icon", "id", context.getPackageName());
    }

    public static int title(Context context) {
        return context.getResources().getIdentifier("umeng_fb_title", "id", context.getPackageName());
    }

    public static int reply(Context context) {
        return context.getResources().getIdentifier("umeng_fb_reply", "id", context.getPackageName());
    }

    public static int time(Context context) {
        return context.getResources().getIdentifier("umeng_fb_time", "id", context.getPackageName());
    }
}
