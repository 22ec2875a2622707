/*
 * Adds no behaviour of its own: both constructors pass straight to the support library's
 * FragmentTabHost, so that class sets up and switches the tabs and their fragments.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home screen's tab host: each tab a fragment class shown in the content container given to
 * setup. The support library's FragmentTabHost does the work.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

	public FragmentTabHost(Context context) {
		super(context);
	}

	public FragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
