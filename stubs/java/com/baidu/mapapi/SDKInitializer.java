/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer (the SDK is not served by any
 * registry; the map renderer is not rebuilt). Initializing keeps the application context.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
