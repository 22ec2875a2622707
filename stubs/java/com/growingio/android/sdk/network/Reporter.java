/*
 * Stand-in for the GrowingIO SDK's com.growingio.android.sdk.network.Reporter, missing from the first
 * commit's copy of that SDK: reports lines under a name, here to the Android log.
 */
package com.growingio.android.sdk.network;

import android.content.Context;
import android.util.Log;

public class Reporter {

    private final String name;

    public Reporter(Context context, String name) {
        this.name = name;
    }

    public void log(String message) {
        Log.i(name, message);
    }
}
