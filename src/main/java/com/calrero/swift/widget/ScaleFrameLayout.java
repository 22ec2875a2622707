/*
 * A FrameLayout that rescales its direct children once inflation finishes.
 */
package com.calrero.swift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScaleFrameLayout extends FrameLayout {

	public ScaleFrameLayout(Context context) {
		super(context);
	}

	public ScaleFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// It runs after super, so all children from XML are attached. Any scaler failure is
		// ignored and the children keep their inflated sizes.
		try {
			ScreenScaler.getInstance().scaleChildren(this);
		} catch (Exception nullInstance) {
		}
	}
}
