/*
 * Drives the picker's loading view by message code. Code 1 hides the POI list and shows the
 * animated loading view, code 0 stops the animation and hides the view, and other codes do
 * nothing.
 */
package com.calrero.freebird.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.calrero.freebird.R;

class LocationLoadingHandler extends Handler {

  final LocationChatActivity activity;

  LocationLoadingHandler(LocationChatActivity parent) {
    activity = parent;
  }

  @Override
  public void handleMessage(Message paramMessage) {
    switch (paramMessage.what) {
      default:
        break;
      case 1:
        // The animation is loaded again on each show, from the static chatContext, into a static
        // field.
        LocationChatActivity.loadingAnimation =  AnimationUtils.loadAnimation(LocationChatActivity.chatContext ,R.anim.dialog_loading_animation);
    
        activity.poiListView.setVisibility(View.GONE);

        activity.loadingView.setVisibility(View.VISIBLE);
     
        activity.loadingView.startAnimation(LocationChatActivity.loadingAnimation);

        // 30秒后隐藏加载动画
        if ((activity.loadingView != null) && (activity.loadingView.getVisibility() == View.VISIBLE)) {
          // Schedules a code 0 message after 30000 ms, so the view hides itself even if nothing
          // else ends the loading first.
          activity.handler.sendEmptyMessageDelayed(0, 30000L);
        }
        break;
      case 0:

        // Does nothing if the loading view is null.
        if (activity.loadingView != null) {
          activity.loadingView.clearAnimation();
          activity.loadingView.setVisibility(View.GONE);
        }
        break;
    }
  }
}
