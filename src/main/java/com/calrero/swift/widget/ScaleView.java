/*
 * A plain View that scales its own layout size, margins and padding, not children's, once
 * inflation finishes. Scaler exceptions are ignored.
 */
package com.calrero.swift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ScaleView extends View {

	public ScaleView(Context context) {
		super(context);
	}

	public ScaleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		try {
			ScreenScaler.getInstance().scaleView(this);
		} catch (Exception nullInstance) {
		}
	}
}
