/*
 * Forwards every Easemob chat notifier event to TabHomeFragmentActivity.onNotifierEvent, without
 * filtering it.
 */
package com.calrero.freebird.activity;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

class EmChatEventListener implements EMEventListener {

    final TabHomeFragmentActivity activity;

    EmChatEventListener(TabHomeFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        activity.onNotifierEvent(event);
    }
}
