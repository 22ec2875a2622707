/*
 * A ListView subclass that adds only two constructors and never calls ScreenScaler.
 */
package com.calrero.swift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScaleListView extends ListView {

	public ScaleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleListView(Context context, AttributeSet attrs, int defStyle ) {
		super(context, attrs, defStyle);
	}
}
