/*
 * Answers network questions through ConnectivityManager: the active network's type, or whether
 * Wi-Fi or mobile data is connected or connecting. The availability checks share a manager cached
 * in a static field from the first context they see.
 */
package com.calrero.swift.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	
	private static ConnectivityManager connectivityManager = null;

	public static int getNetworkType(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Returns -1 when the service or the active network is missing, otherwise a
		// ConnectivityManager type constant such as TYPE_WIFI.
		NetworkInfo activeNetInfo = connectivityManager == null ? null
				: connectivityManager.getActiveNetworkInfo();

		return activeNetInfo == null ? -1 : activeNetInfo.getType();
	}
	
	public static boolean isNetworkAvailable(Context context) {
		// Wi-Fi is checked first, so the mobile lookup runs only when Wi-Fi is not connected.
		return isWifiConnected(context) || isMobileConnected(context);
	}

	private static boolean isWifiConnected(Context context) {
		NetworkInfo networkInfo = getConnectivityManager(context).getNetworkInfo(
				ConnectivityManager.TYPE_WIFI);
		return networkInfo != null && isConnectedState(networkInfo.getState());
	}

	private static boolean isMobileConnected(Context context) {
		NetworkInfo networkInfo = null;
		if (getConnectivityManager(context).getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
			networkInfo = getConnectivityManager(context).getNetworkInfo(
					ConnectivityManager.TYPE_MOBILE);
		}
		return networkInfo != null ? isConnectedState(getConnectivityManager(context)
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState())
				: false;
	}

	private static ConnectivityManager getConnectivityManager(Context context) {
		// The manager is fetched once from the first context passed in and then reused for every
		// later call.
		if (connectivityManager == null) {
			connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		return connectivityManager;
	}

	private static boolean isConnectedState(NetworkInfo.State state) {
		boolean isConnected = false;
		switch(state) {
			case CONNECTED:
			// CONNECTING counts as connected, so availability can be true before the link is
			// usable; every other state gives false.
			case CONNECTING: {
				isConnected = true; 
				break; 
			}
			case DISCONNECTED: {
				isConnected = false;
				break;
			}
			case DISCONNECTING: {
				isConnected = false;
				break;
			}
			case SUSPENDED: {
				isConnected = false;
				break;
			}
			default: {
				isConnected = false;
			}
		}
		return isConnected;
	}

}
