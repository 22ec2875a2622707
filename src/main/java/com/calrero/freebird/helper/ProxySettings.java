/*
 * Static helpers for choosing a proxy: isEnabled reads a flag on a static instance and is false
 * while no instance exists. The other two read the platform's default proxy host and port for
 * ApkDownloader's client.
 */
package com.calrero.freebird.helper;

import android.net.Proxy;
import android.text.TextUtils;

import org.apache.http.HttpHost;

public class ProxySettings {
    public static boolean isEnabled() {
        return instance != null && instance.enabled;
    }

    public static boolean hasSystemProxy() {
        return !TextUtils.isEmpty(Proxy.getDefaultHost());
    }

    public static HttpHost getSystemProxy() {
        return new HttpHost(Proxy.getDefaultHost(), Proxy.getDefaultPort());
    }
	
    private boolean enabled;
	
    private static ProxySettings instance;
}
