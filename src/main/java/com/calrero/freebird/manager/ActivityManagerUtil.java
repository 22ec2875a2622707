/*
 * Keeps bitmaps in a process-wide map from a Context to a map of keyed bitmaps, and every access
 * holds the class lock. putCache creates a Context's inner map on first use and replaces any
 * bitmap already stored under the same key; saveBitmap and cacheBitmap only call it. removeCache
 * drops one key and does nothing for an unknown Context, while removeActivity drops a whole
 * Context's map at once.
 */
package com.calrero.freebird.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * @class ActivityManagerUtil
 * @desc 按页面保存其显示中的大图, 页面销毁时一并释放
 * Bitmaps are held per screen (the Context of the view that shows them) under a key, so that a
 * screen's photos are let go together when it closes.
 */
public class ActivityManagerUtil {

	/**
	 * Keys compare by object identity, since Context does not override equals, so removeActivity
	 * clears only entries stored under that exact Activity object.
	 */
	private static final Map<Context, Map<String, Bitmap>> caches = new HashMap<Context, Map<String, Bitmap>>();

	public static synchronized void putCache(Context context, String key, Bitmap bitmap) {
		Map<String, Bitmap> cache = caches.get(context);
		if (cache == null) {
			cache = new HashMap<String, Bitmap>();
			caches.put(context, cache);
		}
		cache.put(key, bitmap);
	}

	public static void saveBitmap(Context context, String key, Bitmap bitmap) {
		putCache(context, key, bitmap);
	}

	public static void cacheBitmap(Context context, String key, Bitmap bitmap) {
		putCache(context, key, bitmap);
	}

	public static synchronized void removeCache(Context context, String key) {
		Map<String, Bitmap> cache = caches.get(context);
		if (cache != null) {
			cache.remove(key);
		}
	}

	/**
	 * Lets go of every bitmap the activity's views put here.
	 */
	public static synchronized void removeActivity(Activity activity) {
		caches.remove(activity);
	}
}
