/*
 * Stand-in for the Umeng feedback SDK's com.umeng.fb.res.DrawableIds (served by no registry): the ids of
 * the feedback drawable resources, looked up by name in the app's resources (0 when the app has none).
 */
package com.umeng.fb.res;

import android.content.Context;

public class DrawableIds {

    public static int replyIcon(Context context) {
        return context.getResources().getIdentifier("umeng_fb_reply_icon", "drawable", context.getPackageName());
    }
}
