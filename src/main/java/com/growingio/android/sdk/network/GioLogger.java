/*
 * Thin wrappers over android.util.Log that emit debug and verbose messages only while
 * PreferenceStore.enabled is true. The flag is read on each call, so toggling it takes effect at
 * once.
 */
package com.growingio.android.sdk.network;

import android.util.Log;

import com.growingio.android.sdk.tracking.PreferenceStore;

public class GioLogger {
    public GioLogger() {
    }

    public static void debug(String tag, String msg) {
        if(PreferenceStore.enabled) {
            Log.d(tag, msg);
        }

    }

    public static void debug(String tag, String msg, Throwable e) {
        if(PreferenceStore.enabled) {
            Log.d(tag, msg, e);
        }

    }

    public static void verbose(String tag, String msg) {
        if(PreferenceStore.enabled) {
            Log.v(tag, msg);
        }

    }
}
