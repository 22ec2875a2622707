/*
 * Back-button click listener that hides the soft keyboard before finishing the held activity with
 * a left slide, skipped when the stored context is not an Activity.
 * ActionBarHelper.setupTitleBarWithBack attaches it.
 */
package com.calrero.freebird.app;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.calrero.freebird.util.ActivityTransition;
import com.calrero.freebird.util.AppUtil;

final class HideInputFinishListener implements android.view.View.OnClickListener {
    final Context context;
    final Activity activity;

    HideInputFinishListener(Context context, Activity activity) {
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
