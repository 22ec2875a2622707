/*
 * A ScrollView that scales its direct child through ScreenScaler after inflation.
 */
package com.calrero.swift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScaleScrollView extends ScrollView {

	public ScaleScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// An exception from the scaler is ignored, leaving the child unscaled.
		try {
			ScreenScaler.getInstance().scaleChildren(this);
		} catch (Exception nullInstance) {
		}
	}
}
