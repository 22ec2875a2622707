/*
 * TimerTask that shows the soft keyboard for a view when a Timer fires it, using the
 * InputMethodManager, flags and view given at construction.
 */
package com.calrero.freebird.activity;

import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Method;
import java.util.TimerTask;

final class ShowSoftInputTask extends TimerTask {

    final InputMethodManager manager;
    final int flags;
    final View view;

    ShowSoftInputTask(InputMethodManager manager, int flags, View view) {
        this.manager = manager;
        this.flags = flags;
        this.view = view;
    }

    // Tries the hidden unchecked method first and falls back to the public API.
    public void run() {
        try {
            // getMethod finds only public methods, so a non-public or missing method throws here
            // and sends control to the public showSoftInput call.
            Method method = manager.getClass().getMethod("showSoftInputUnchecked",
                    new Class[]{Integer.TYPE, ResultReceiver.class});
            method.setAccessible(true);
            // The ResultReceiver argument is null, so no result callback is requested.
            method.invoke(manager, new Object[]{Integer.valueOf(flags), null});
        } catch (Exception ex) {
            manager.showSoftInput(view, flags);
        }
    }
}
