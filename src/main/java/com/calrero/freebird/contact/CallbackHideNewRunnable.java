/*
 * Runnable posted to the fragment's handler that hides the list adapter's new-system-message
 * marker on that handler's thread.
 */
package com.calrero.freebird.contact;

class CallbackHideNewRunnable implements Runnable {
    final SystemNewCallback callback;

    CallbackHideNewRunnable(SystemNewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.conversationList.getAdapter().setNewMessageVisible(false);
    }
}
