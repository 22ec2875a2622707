/*
 * Stand-in for the Umeng feedback SDK's com.umeng.fb.res.LayoutIds (served by no registry): the ids of
 * the feedback layout resources, looked up by name in the app's resources (0 when the app has none).
 */
package com.umeng.fb.res;

import android.content.Context;

public class LayoutIds {

    public static int listItem(Context context) {
        return context.getResources().getIdentifier("umeng_fb_list_item", "layout", context.getPackageName());
    }
}
