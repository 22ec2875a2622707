/*
 * A HorizontalScrollView that rescales its direct child after inflation.
 */
package com.calrero.swift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ScaleHorizontalScrollView extends HorizontalScrollView {

	public ScaleHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// If the scaler cannot be created or fails, the child keeps its inflated sizes.
		try {
			ScreenScaler.getInstance().scaleChildren(this);
		} catch (Exception nullInstance) {
		}
	}
}
