/*
 * Converts dp to pixels by multiplying by the display density; 10dp at density 2.0 gives 20px.
 */
package com.calrero.swift.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {

    public static float dpToPx(Context ctx, float dp) {
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        return dp * metrics.density;
    }
}
