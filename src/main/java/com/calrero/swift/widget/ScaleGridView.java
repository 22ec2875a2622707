/*
 * A GridView that scales its direct children with ScreenScaler after inflation. Any exception from
 * the scaler is swallowed, leaving the sizes unchanged.
 */
package com.calrero.swift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ScaleGridView extends GridView {

	public ScaleGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		try {
			ScreenScaler.getInstance().scaleChildren(this);
		} catch (Exception nullInstance) {
		}
	}
}
