/*
 * Static SharedPreferences helper that works only after init has stored a context and a default
 * file name. Before init, every read returns the caller's default and every write returns false
 * without storing anything. Single-argument forms use the name given to init, or "app_preferences"
 * if none was set, while the prefName overloads address any file.
 */
package com.calrero.swift.util;

import android.content.Context;

/**
 * @class PreferenceUtil
 * @desc Preference工具类
 */
public class PreferenceUtil {
	
	private static Context appContext = null;
	private static PreferenceUtil instance = null;
	
	public static void init(final Context context, final String preferenceName) {
		// Only the first init takes effect; a later call with another context or file name is
		// ignored.
		if (null == instance) {
			instance = new PreferenceUtil(context, preferenceName);
		}
	}
	
	private PreferenceUtil(Context context, String preferenceName) {
		// The constructor writes static fields, so these values are shared by every static method.
		appContext = context;
		prefName = preferenceName;
	}
	
	private static String prefName = "app_preferences";
	
	public static boolean getBoolean(String key, boolean defaultValue) {
		return PreferenceUtil.getBoolean(PreferenceUtil.getPrefName(), key, defaultValue);
	}
	
	public static String getString(String key, String defaultValue) {
		return PreferenceUtil.getString(PreferenceUtil.getPrefName(), key, defaultValue);
	}
	
	public static boolean putBoolean(String key, boolean value) {
		return PreferenceUtil.putBoolean(PreferenceUtil.getPrefName(), key, value);
	}
	
	public static boolean putString(String key, String value) {
		return PreferenceUtil.putString(PreferenceUtil.getPrefName(), key, value);
	}
	
	public static boolean getBoolean(String prefName, String key, boolean defaultValue) {
		// Both instance and appContext are checked, so a missing init returns defaultValue instead
		// of throwing.
		return (null == instance || null == appContext) ? defaultValue :
			appContext.getSharedPreferences(
				prefName, Context.MODE_PRIVATE)
				.getBoolean(key, defaultValue);
	}

	public static String getString(String prefName, String key, String defaultValue) {
		return (null == instance || null == appContext) ? defaultValue :
			appContext.getSharedPreferences(
				prefName, Context.MODE_PRIVATE)
				.getString(key, defaultValue);
	}
	
	public static boolean putInt(String prefName, String key, int value) {
		if (null == instance || null == appContext) {
			return false;
		}
		// apply writes to disk asynchronously, so true means the change was queued and is visible
		// to reads, not that it has been saved.
		appContext.getSharedPreferences(prefName,
						Context.MODE_PRIVATE)
							.edit().putInt(key, value)
							.apply();
		return true;
	}
	
	public static boolean putBoolean(String prefName, String key, boolean value) {
		if (null == instance || null == appContext) {
			return false;
		}
		appContext.getSharedPreferences(prefName,
						Context.MODE_PRIVATE)
							.edit().putBoolean(key, value)
							.apply();
		return true;
	}

	public static boolean putString(String prefName, String key, String value) {
		if (null == instance || null == appContext) {
			return false;
		}
		appContext.getSharedPreferences(prefName,
						Context.MODE_PRIVATE)
							.edit().putString(key, value)
							.apply();
		return true;
	}
	
	private static String getPrefName() {
		return prefName;
	}

}
