/*
 * Chat connection listener that passes connection changes to the fragment: a disconnect posts
 * message 0 and a reconnect posts message 1 to its handler, which shows or hides the error bar.
 */
package com.calrero.freebird.contact;

import com.easemob.EMConnectionListener;

class ConnectionStateListener implements EMConnectionListener {
    final ConversationListFragment fragment;

    ConnectionStateListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDisconnected(final int error) {
        // 这两种错误码只记录冲突状态，不显示网络错误提示
        if (error == -1023 || error == -1014) {
            fragment.conflict = true;
        } else {
            fragment.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onConnected() {
        fragment.handler.sendEmptyMessage(1);
    }
}
