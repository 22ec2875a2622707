/*
 * Runnable posted to the fragment's handler that shows the adapter's new-system-message marker and
 * then posts a NewSystemMessageEvent carrying true on the default event bus.
 */
package com.calrero.freebird.contact;

import com.calrero.freebird.event.NewSystemMessageEvent;
import com.calrero.swift.event.EventBus;

class CallbackShowNewRunnable implements Runnable {
    final SystemNewCallback callback;

    CallbackShowNewRunnable(SystemNewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.conversationList.getAdapter().setNewMessageVisible(true);
        // The event goes out from this runnable, so it runs on the handler's thread after the
        // adapter flag has been set.
        EventBus.getDefault().post(new NewSystemMessageEvent(true));
    }
}
