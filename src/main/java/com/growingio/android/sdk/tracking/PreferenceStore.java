/*
 * A lazily created singleton over the private growing_profile shared preferences. It stores the
 * floating button's position and the tag-edit flag, and exposes the session interval in
 * milliseconds. Writes use apply, which updates the in-memory preferences at once and saves to
 * disk asynchronously.
 */
package com.growingio.android.sdk.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;

/**
 * <p>
 * {@code PreferenceStore} 应用配置类.
 * 这个类存储在{@code SharedPreferences}的实例
 * </p>
 *
 */
public class PreferenceStore {

    public static boolean enabled = true;
    private static final Object lock = new Object();
    private static PreferenceStore instance;
    private Context context;
    private int sessionInterval; /* session的超时间隔，以毫秒为单位 */
    private boolean tagEditEnabled; /* 是否开启埋点模式 */

    public static PreferenceStore getInstance() {
        // Creation is synchronized on lock, so concurrent first calls agree on a single instance.
        synchronized (lock) {
            if (instance == null) {
                instance = new PreferenceStore();
            }
        }
        return instance;
    }

    /**
     * 存储浮动按钮当前所在的位置
     */
    public void saveFloatPosition(int x, int y)
    {
        getPreferences().
                edit()
                .putInt("pref_float_x", x)
                .putInt("pref_float_y", y)
                .apply();
    }

    /**
     * 更新是否开启埋点模式的状态信息
     */
    public void setTagEditEnabled(boolean enabled)
    {
        // The field is updated together with the stored flag, and isTagEditEnabled reads only the
        // field.
        this.tagEditEnabled = enabled;
        getPreferences().edit().putBoolean("pref_enable_tag_edit", enabled).apply();
    }

    /**
     * 获取当前是否开启埋点模式
     */
    public boolean isTagEditEnabled()
    {
        return tagEditEnabled;
    }

    /**
     * Read by SessionManager; with 0, any resume a millisecond or more after a pause starts a new
     * session.
     */
    int getSessionInterval()
    {
        return sessionInterval;
    }

    SharedPreferences getPreferences()
    {
        // Goes through context, which must be set before any preference call.
        return context.getSharedPreferences("growing_profile", Context.MODE_PRIVATE);
    }

    public Point getFloatPosition()
    {
        SharedPreferences pref = getPreferences();
        // Defaults are (20, 300) when no position has been saved.
        int lastX = pref.getInt("pref_float_x", 20);
        int lastY = pref.getInt("pref_float_y", 300);
        return new Point(lastX, lastY);
    }

}
