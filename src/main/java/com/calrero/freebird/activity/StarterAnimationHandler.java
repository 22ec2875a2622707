/*
 * Handles any message, whatever its code, by playing a one-second linear zoom-out on the splash
 * image. Both axes scale together from 1.5 to 1.
 */
package com.calrero.freebird.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.animation.LinearInterpolator;

class StarterAnimationHandler extends Handler {

  final LPStarterActivity activity;

  StarterAnimationHandler(LPStarterActivity parent) {
    activity = parent;
  }

  @SuppressLint("NewApi")
  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    AnimatorSet set = new AnimatorSet();
    ObjectAnimator objectAnimatorX =
        ObjectAnimator.ofFloat(activity.splashImage, "scaleX", 1.5f, 1f);
    ObjectAnimator objectAnimatorY =
        ObjectAnimator.ofFloat(activity.splashImage, "scaleY", 1.5f, 1f);
    set.setDuration(1000);
    set.setInterpolator(new LinearInterpolator());
    // with() starts the X and Y animators together, so the image keeps its aspect ratio while it
    // shrinks.
    set.play(objectAnimatorX).with(objectAnimatorY);
    set.start();
  }

}
