/*
 * Stores app settings and cached user data in one private SharedPreferences file, fetched anew on
 * every call through the SwiftApplication instance. The constants are only key names, and aliases
 * are the same string, so every alias of a group reads and writes the same entry. The many getter
 * and setter names all funnel into three typed pairs for String, boolean and int, and every write
 * goes through apply. A key must always be read with the type it was written with.
 */
package com.calrero.freebird.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrero.swift.application.SwiftApplication;

/**
 * @class PrefUtil
 * @desc 应用设置与缓存的键值存储
 * Values are kept in the preference file that FreeBirdApplication initialises
 * com.calrero.swift.util.PreferenceUtil with, so AppUtil.getPref/setPref read the same entries.
 * Several constants name one key: each group below is one stored value.
 */
public class PrefUtil {

	/** The file swift PreferenceUtil is initialised with in FreeBirdApplication. */
	public static final String PREF_NAME = "android_freebird_app";

	/** 当前用户姓名 */
	public static final String USERNAME = "username";
	/**
	 * Any of these three names reads and writes this one entry.
	 */
	public static final String USER_NAME = USERNAME;
	public static final String KEY_USER_NAME = USERNAME;

	/** 当前用户头像地址 */
	public static final String ICON_URL = "iconurl";
	public static final String KEY_AVATAR = ICON_URL;
	public static final String KEY_AVATAR_URL = ICON_URL;
	public static final String KEY_PHOTO_URL = ICON_URL;

	/** 当前用户邮箱 */
	public static final String EMAIL = "email";
	public static final String KEY_EMAIL = EMAIL;

	/** 环信账号 */
	public static final String HX_ID = "hxId";
	public static final String KEY_HX_ID = HX_ID;
	public static final String USER_HX_ID = HX_ID;
	/**
	 * USER_ID names the HX account entry too, not a separate user id.
	 */
	public static final String USER_ID = HX_ID;
	public static final String hxIdKey = HX_ID;

	/** 环信密码 */
	public static final String HX_PASSWORD = "hxPassword";
	public static final String KEY_HX_PASSWORD = HX_PASSWORD;
	/**
	 * PASSWORD names the HX password entry.
	 */
	public static final String PASSWORD = HX_PASSWORD;

	/** 字典MD5 */
	public static final String DICTIONARY_MD5 = "dictionaryMd5";
	public static final String DICTIONARY_MD5_KEY = DICTIONARY_MD5;
	public static final String MD5_KEY = DICTIONARY_MD5;
	public static final String KEY_MD5 = DICTIONARY_MD5;
	public static final String keyMd5 = DICTIONARY_MD5;
	/**
	 * KEY_USER shares the dictionary MD5 entry, so a write through either name replaces the
	 * other's value.
	 */
	public static final String KEY_USER = DICTIONARY_MD5;

	/** 个推clientId, 登记给服务器的推送标识 */
	public static final String clientIdKey = "clientId";
	/**
	 * The device token and the push clientId are one stored entry.
	 */
	public static final String KEY_DEVICE_TOKEN = clientIdKey;

	/** 新消息通知等设置, 0为开启 */
	public static final String NEW_MSG_NOTIFY = "newMessageNotify";
	public static final String newMsgKey = NEW_MSG_NOTIFY;
	/** 1 mutes chat alerts entirely; 0 keeps them (at night as the night setting says). */
	public static final String KEY_NOTIFY_MODE = NEW_MSG_NOTIFY;
	/**
	 * Each notify setting has its own key; read each with the type it was written with, since
	 * SharedPreferences throws ClassCastException on a type mismatch.
	 */
	public static final String SOUND_NOTIFY = "soundNotify";
	public static final String voiceKey = SOUND_NOTIFY;
	public static final String KEY_RINGTONE = SOUND_NOTIFY;
	public static final String VIBRATION_NOTIFY = "vibrationNotify";
	public static final String shakeKey = VIBRATION_NOTIFY;
	public static final String KEY_VIBRATE = VIBRATION_NOTIFY;
	public static final String NIGHT_NOTIFY = "nightNotify";
	public static final String nightKey = NIGHT_NOTIFY;

	/** 隐私设置: 显示手机号 */
	public static final String DISPLAY_MOBILE = "displayMobile";
	public static final String PRIVACY_KEY = DISPLAY_MOBILE;

	/** 打卡提醒 */
	public static final String workOnRemind = "workOnRemind";
	/**
	 * KEY_FIRST to KEY_FOURTH_REMIND map in order to the work-on, work-off, sound and vibrate
	 * reminders.
	 */
	public static final String KEY_FIRST_REMIND = workOnRemind;
	public static final String KEY_WORK_ON_REMIND = workOnRemind;
	public static final String workOffRemind = "workOffRemind";
	public static final String KEY_SECOND_REMIND = workOffRemind;
	public static final String KEY_WORK_OFF_REMIND = workOffRemind;
	public static final String soundRemind = "soundRemind";
	public static final String KEY_THIRD_REMIND = soundRemind;
	/**
	 * notifySound and notifyVibrate are these reminder entries, not the chat notify entries above.
	 */
	public static final String notifySound = soundRemind;
	public static final String vibrateRemind = "vibrateRemind";
	public static final String KEY_FOURTH_REMIND = vibrateRemind;
	public static final String notifyVibrate = vibrateRemind;
	/** 提前/延后提醒的档位, 每档5分钟 */
	public static final String workOnOffset = "workOnOffset";
	public static final String workOffOffset = "workOffOffset";

	/** 版本更新: 有新版本 (强制或可选更新) */
	public static final String KEY_FORCE_UPDATE = "hasNewVersion";
	/**
	 * Force update and has-new-version share one entry, so both names read the same flag.
	 */
	public static final String KEY_HAS_NEW_VERSION = KEY_FORCE_UPDATE;
	public static final String KEY_UPDATE_PROMPT = "updatePrompt";
	public static final String KEY_MANUAL_UPDATE = "manualUpdate";

	/** 社保表单页头 */
	public static final String KEY_LOGO_URL = "logoUrl";
	public static final String KEY_HEADER_SUBTITLE = "headerSubtitle";

	/** 地图搜索所在城市 */
	public static final String MAP_SEARCH_CITY_NAME = "mapSearchCityName";

	/**
	 * Looked up on every call, so it needs SwiftApplication.getInstance() to return the running
	 * application before any read or write.
	 */
	private static SharedPreferences prefs() {
		return SwiftApplication.getInstance().getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
	}

	public static String getString(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public static void putString(String key, String value) {
		// apply updates the in-memory values at once and writes to disk in the background, so a
		// get right after sees the new value, but no write failure is reported.
		prefs().edit().putString(key, value).apply();
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).apply();
	}

	public static int getInt(String key, int defValue) {
		return prefs().getInt(key, defValue);
	}

	public static void putInt(String key, int value) {
		prefs().edit().putInt(key, value).apply();
	}

	/**
	 * The overloads choose the stored type from the default's type: get(key, 0) reads an int and
	 * get(key, "") a string.
	 */
	public static String get(String key, String defValue) {
		return getString(key, defValue);
	}

	public static int get(String key, int defValue) {
		return getInt(key, defValue);
	}

	public static boolean get(String key, boolean defValue) {
		return getBoolean(key, defValue);
	}

	/**
	 * put(key, "1") stores a string and put(key, 1) an int, and the two are read back differently.
	 */
	public static void put(String key, String value) {
		putString(key, value);
	}

	public static void put(String key, int value) {
		putInt(key, value);
	}

	/**
	 * save, saveString, putSetting, setBoolean and the getPref/setPref pair are further names for
	 * the same typed reads and writes.
	 */
	public static void save(String key, String value) {
		putString(key, value);
	}

	public static void saveString(String key, String value) {
		putString(key, value);
	}

	public static void putSetting(String key, int value) {
		putInt(key, value);
	}

	public static void setBoolean(String key, boolean value) {
		putBoolean(key, value);
	}

	public static String getPref(String key, String defValue) {
		return getString(key, defValue);
	}

	public static void setPref(String key, String value) {
		putString(key, value);
	}

	/**
	 * Read back with getString(MAP_SEARCH_CITY_NAME, default).
	 */
	public static void saveMapSearchCityName(String cityName) {
		putString(MAP_SEARCH_CITY_NAME, cityName);
	}
}
