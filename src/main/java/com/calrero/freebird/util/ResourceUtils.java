/*
 * Resolves a drawable's resource ID from its name; getIdentifier returns 0 when absent.
 */
package com.calrero.freebird.util;

import android.content.Context;

public class ResourceUtils {

	public static int getDrawableResId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
