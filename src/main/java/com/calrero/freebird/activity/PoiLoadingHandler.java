/*
 * Drives LocationPoiActivity's loading indicator through messages. A what 0 message stops and
 * hides the loading view. A what 1 message hides the POI list, shows the loading view with its
 * animation and queues a what 0 message so the indicator goes away by itself.
 */
package com.calrero.freebird.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.calrero.freebird.R;

/**
 * Loading state handler.
 */
class PoiLoadingHandler extends Handler {

    final LocationPoiActivity activity;

    PoiLoadingHandler(LocationPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (activity.loadingView != null) {
                    activity.loadingView.clearAnimation();
                    activity.loadingView.setVisibility(View.GONE);
                }
                break;
            case 1:
                // The animation is loaded fresh on every show and kept in a static field of
                // LocationPoiActivity.
                LocationPoiActivity.loadingAnimation =
                        AnimationUtils.loadAnimation(activity.context, R.anim.dialog_loading_animation);

                activity.poiListView.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.VISIBLE);
                activity.loadingView.startAnimation(LocationPoiActivity.loadingAnimation);

                // hide the loading view after 30 seconds
                if (activity.loadingView != null && activity.loadingView.getVisibility() == View.VISIBLE) {
                    activity.handler.sendEmptyMessageDelayed(0, 30000L);
                }
                break;
        }
    }
}
