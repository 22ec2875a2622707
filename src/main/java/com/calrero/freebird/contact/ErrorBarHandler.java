/*
 * Handler that maps message codes posted by the connection listener to the fragment's error bar: 0
 * shows it and 1 hides it.
 */
package com.calrero.freebird.contact;

import android.os.Handler;
import android.os.Message;

class ErrorBarHandler extends Handler {
    final ConversationListFragment fragment;

    ErrorBarHandler(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other code is ignored and leaves the bar as it is.
        switch (msg.what) {
            case 0:
                fragment.showErrorItem();
                break;

            case 1:
                fragment.hideErrorItem();
                break;
        }
    }
}
