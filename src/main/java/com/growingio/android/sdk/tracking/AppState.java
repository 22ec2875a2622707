/*
 * Holds process-wide app state behind a static instance: the context, a handler, a weak reference
 * to the current activity, and the custom variables that EventFactory copies into page and visit
 * events. MessageProcessor sets the activity on each resume. isNetworkAvailable reports Wi-Fi
 * connectivity only.
 */
package com.growingio.android.sdk.tracking;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.SparseArray;

import java.lang.ref.WeakReference;

import com.growingio.android.sdk.network.GioLogger;

/**
 * <p>
 * {@code AppState} 应用状态类.
 * </p>
 *
 */
public class AppState {

    private static String appId = "";
    private static String appVersion;
    private static AppState instance;
    private static final Object lock = new Object();
    private Context context;
    private Handler handler;
    /**
     * Weak, so this state does not keep a finished activity alive; getActivity returns null once
     * it has been collected.
     */
    private WeakReference activityRef; /* The current Activity */
    /**
     * Keyed by a zero-based slot; EventFactory writes the value at key k as cs(k+1).
     */
    private SparseArray customVariables = new SparseArray();

    public static String getAppId() {
        return appId;
    }

    public static AppState getInstance() {
        return instance;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * May return null after the referenced activity is gone, so callers must handle that.
     */
    public Activity getActivity() {
        return (Activity) activityRef.get();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Determines whether the device is likely to have a network connection based on whether
     * the Wi-Fi network is connected or connecting.
     *
     * @return true if the Wi-Fi network is connected or connecting
     */
    public boolean isNetworkAvailable()
    {
        boolean connected = false;

        try
        {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );
            // Only the Wi-Fi network is queried, so a device connected through mobile data alone
            // gets false.
            NetworkInfo info = connMgr.getNetworkInfo( ConnectivityManager.TYPE_WIFI );

            if ( ( info != null ) && info.isConnectedOrConnecting() )
            {
                connected = true;
            }

            GioLogger.verbose( "GrowingIO.APPState", "ConnectivityManager says we " + ( connected ? "are" : "are not" ) + " online" );
        }
        catch ( SecurityException se )
        {
            /* Without permission, assume we are offline. */
            GioLogger.verbose( "GrowingIO.APPState", "Don't have permission to check connectivity, will assume we are offline" );
            connected = false;
        }

        return connected;
    }

    SparseArray getCustomVariables()
    {
        return customVariables;
    }
}
