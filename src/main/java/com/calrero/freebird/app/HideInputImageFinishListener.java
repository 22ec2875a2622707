/*
 * Click listener attached by ActionBarHelper.setupTitleBarWithImage. When the stored context is an
 * Activity, it hides the soft keyboard, finishes the held activity and plays the left slide
 * transition.
 */
package com.calrero.freebird.app;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.calrero.freebird.util.ActivityTransition;
import com.calrero.freebird.util.AppUtil;

final class HideInputImageFinishListener implements android.view.View.OnClickListener {
    final Context context;
    final Activity activity;

    HideInputImageFinishListener(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (context instanceof Activity) {
        	AppUtil.hideKeyboard(activity);
            activity.finish();
            ActivityTransition.slideInLeft(activity);
        }
    }

}
