/*
 * Reads the app's version from PackageManager and builds request headers that carry the session
 * key and version code as a Cookie. A missing package yields an empty version name and code 0
 * rather than an error.
 */
package com.calrero.swift.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.calrero.swift.util.SessionStore;

import java.util.HashMap;
import java.util.Map;

/**
 * 版本信息与请求公共头；登录后的 sessionKey 以 cookie fb_auth 随每个接口请求发送，与网页相同
 */
public class RequestHelper {

    public static int appVersionCode;

    public static final String deviceUuidKey = "device_uuid";

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * headers 加上当前会话的 Cookie，返回新的 Map
     */
    public static Map<String, String> withSession(Context context, Map<String, String> headers) {
        // Copies the given headers, so the caller's map is never changed; null gives an empty map.
        Map<String, String> result = headers == null ? new HashMap<String, String>()
                : new HashMap<String, String>(headers);
        if (context != null) {
            // Overwrites any Cookie already present; e.g. key abc and version 12 give fb_auth=abc;
            // version_code=12. A null context adds nothing.
            result.put("Cookie", "fb_auth=" + SessionStore.getSessionKey(context) + "; version_code="
                    + getVersionCode(context));
        }
        return result;
    }
}
