/*
 * Click listener that finishes the held activity and plays the left slide transition, doing
 * nothing when the stored context is not an Activity. ActionBarHelper.setupTitleBarWithLayout
 * attaches it to the back button.
 */
package com.calrero.freebird.app;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.calrero.freebird.util.ActivityTransition;

final class FinishActivityBarListener implements android.view.View.OnClickListener {
    final Context context;
    final Activity activity;

    FinishActivityBarListener(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (context instanceof Activity) {
            activity.finish();
            ActivityTransition.slideInLeft(activity);
        }
    }

}
