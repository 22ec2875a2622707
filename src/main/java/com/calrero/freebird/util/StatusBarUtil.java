/*
 * Makes an activity's status bar fully transparent by letting the window draw the bar's background
 * itself.
 */
package com.calrero.freebird.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * @class StatusBarUtil
 * @desc 状态栏工具类
 */
public class StatusBarUtil {

	/**
	 * Lets the window behind the status bar show through, so a full-screen popup also shades it.
	 * Does nothing unless the context is an Activity.
	 */
	public static void setStatusBarTransparent(Context context) {
		// setStatusBarColor exists only from Lollipop on, hence the version check.
		if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return;
		}
		Window window = ((Activity) context).getWindow();
		// A translucent-status flag left set would override the color set below.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// Without this flag the window ignores setStatusBarColor.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.TRANSPARENT);
	}
}
