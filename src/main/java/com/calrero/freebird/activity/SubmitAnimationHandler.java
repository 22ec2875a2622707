/*
 * Drives SubmitActivity's loading spinner through two message codes. Code 1 loads the animation,
 * shows loadingIcon, starts the animation and queues a code 0 message 30000 ms later. Code 0 stops
 * the animation and hides the icon.
 */
package com.calrero.freebird.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.calrero.freebird.R;

class SubmitAnimationHandler extends Handler {
    final SubmitActivity activity;

    SubmitAnimationHandler(SubmitActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 1:
                // The animation is stored in a static field of SubmitActivity, so every instance
                // of that class shares it.
                SubmitActivity.loadingAnimation = AnimationUtils
                        .loadAnimation(activity,
                                R.anim.dialog_loading_animation);
                activity.loadingIcon.setVisibility(View.VISIBLE);
                activity.loadingIcon.startAnimation(SubmitActivity.loadingAnimation);
                if (activity.loadingIcon != null
                        && activity.loadingIcon.getVisibility() == View.VISIBLE) {
                    // The delayed 0 acts as a 30-second timeout, so the spinner is hidden even if
                    // no other code sends 0 first.
                    activity.handler.sendEmptyMessageDelayed(0, 30000L);
                }
                break;

            case 0:
                // The null check lets a 0 that arrives without a loading icon do nothing instead
                // of throwing.
                if (activity.loadingIcon != null) {
                    activity.loadingIcon.clearAnimation();
                    activity.loadingIcon.setVisibility(View.GONE);
                }
                break;

        }
    }
}
