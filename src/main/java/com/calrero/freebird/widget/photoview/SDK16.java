/*
 * Static wrapper around View.postOnAnimation, annotated for API level 16.
 */
package com.calrero.freebird.widget.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
class SDK16 {
    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
