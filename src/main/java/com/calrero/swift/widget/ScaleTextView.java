/*
 * A TextView whose text size passes through ScreenScaler on every set. Each constructor scales the
 * inflated size once through applyScale.
 */
package com.calrero.swift.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class ScaleTextView extends TextView {

	public ScaleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyScale();
	}

	public ScaleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyScale();
	}

	public ScaleTextView(Context context) {
		super(context);
		applyScale();
	}
	
	@SuppressLint("NewApi")
	private void applyScale() {
		// getTextSize gives pixels, and setTextSize(float) forwards them as pixels. The inflated
		// size is therefore scaled exactly once here, and sizes read back later must not be passed
		// in again.
		setTextSize(getTextSize());
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
		}
	}

	@Override
	public void setTextSize(float size) {
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
	
	@Override
	public void setTextSize(int unit, float size) {
		try {
			// A failure to get or use the scaler leaves the size as passed. The scaler returns an
			// int, so fractional sizes lose their fraction.
			size = ScreenScaler.getInstance().scaleToPixels(size);
		} catch (Exception nullInstance) {
		}
		super.setTextSize(unit, size);
	}
}
