/*
 * Converts dp to whole pixels by adding 0.5 before truncating; 10 dp at density 1.5 gives 15.5,
 * which becomes 15.
 */
package com.calrero.freebird.util;

import android.content.Context;

/**
 * @class DensityUtils
 * @desc dp与px换算
 */
public class DensityUtils {

	/**
	 * dp to px at the screen's density, rounded to the nearest pixel.
	 */
	public static int dipToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
