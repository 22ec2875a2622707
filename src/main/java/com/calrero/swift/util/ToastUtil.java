/*
 * Shows short or custom-length toasts from text or a string resource id. Every overload ends in
 * show(context, text, duration), which makes a new Toast on each call, and LENGTH_SHORT is used
 * when no duration is given. The numbered and named variants only forward to these overloads.
 */
package com.calrero.swift.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	private static Context context = null;
	private static Toast toast = null;

	public static void show(final Context context, final int resourceId) {
		// Resource ids are resolved through the context first, so an unknown id throws before any
		// toast is made.
		ToastUtil.show(context, context.getResources().getText(resourceId),
				Toast.LENGTH_SHORT);
	}

	public static void show(final Context context, final int resourceId,
			final int duration) {
		ToastUtil.show(context, context.getResources().getText(resourceId),
				duration);
	}

	public static void show(final Context context, final CharSequence text) {
		ToastUtil.show(context, text, Toast.LENGTH_SHORT);
	}

	public static void show(final Context context, final CharSequence text,
			final int duration) {
		Toast toast = Toast.makeText(context, text, duration);
		toast.show();
	}

	public static void show5(final Context context, final String text) {
		ToastUtil.show(context, text);
	}

	public static void showText(final Context context, final String text) {
		ToastUtil.show(context, text);
	}

	public static void show2(final Context context, final int resourceId, final int duration) {
		ToastUtil.show(context, resourceId, duration);
	}

	public static void showRes(final Context context, final int resourceId) {
		ToastUtil.show(context, resourceId);
	}

}
