/*
 * Click listener that ends the held activity with a left slide transition, skipped when the stored
 * context is not an Activity. ActionBarHelper attaches it for menu mode 3.
 */
package com.calrero.freebird.app;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.calrero.freebird.util.ActivityTransition;

final class FinishActivityListener implements android.view.View.OnClickListener {
    final Context context;
    final Activity activity;

    FinishActivityListener(Context context, Activity activity) {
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
