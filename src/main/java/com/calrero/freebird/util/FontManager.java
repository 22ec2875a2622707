/*
 * Returns the system default typeface for any context; the context argument is not consulted.
 */
package com.calrero.freebird.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 字体工具类，目前返回系统默认字体
 */
public class FontManager {

	static String fontPath = "fonts/fzltxh.ttf";

	public static Typeface getDefaultTypeface(Context context) {
		return Typeface.DEFAULT;
	}
}
