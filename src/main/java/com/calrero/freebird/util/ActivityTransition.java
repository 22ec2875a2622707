/*
 * Applies the pending enter and exit animations for an activity switch: a forward slide, or a
 * slide in from the left.
 */
package com.calrero.freebird.util;

import android.app.Activity;

import com.calrero.freebird.R;

public class ActivityTransition {

	public static void slideInNext(Activity activity) {
		activity.overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
	}

	public static void slideInLeft(Activity activity) {
		activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
}
