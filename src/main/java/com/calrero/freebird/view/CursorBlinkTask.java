/*
 * Redraws the password field each time it runs. Because it is its own Handler, it can post itself,
 * and it binds to the looper of the thread that constructs it.
 */
package com.calrero.freebird.view;

import android.os.Handler;

/**
 * Handler that also is the blink task it posts: each run redraws the password field, and every
 * draw toggles the cursor's alpha and queues the next run, so the cursor blinks every 500 ms.
 */
class CursorBlinkTask extends Handler implements Runnable {

    final PasswordInputView view;

    CursorBlinkTask(PasswordInputView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
