/*
 * Broadcast receiver for TabHomeFragmentActivity. For any intent it receives, it refreshes the
 * new-message dot and then the unread count; the intent's contents are not read.
 */
package com.calrero.freebird.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TabHomeReceiver extends BroadcastReceiver {

    final TabHomeFragmentActivity activity;

    TabHomeReceiver(TabHomeFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.updateNewMsgDot();
        activity.refreshUnread();

    }
}
