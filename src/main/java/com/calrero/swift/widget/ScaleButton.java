/*
 * A Button whose text size is scaled to the screen by ScreenScaler on every set, including once at
 * construction from the inflated size.
 */
package com.calrero.swift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

/**
 * ScaleButton类,设置字体大小时按屏幕尺寸缩放.
 */
public class ScaleButton extends Button {

	public ScaleButton(Context context) {
		super(context);
		setTextSize(getTextSize());
	}

	public ScaleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setTextSize(getTextSize());
	}

	public ScaleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		setTextSize(getTextSize());
	}
	
	@Override
	public void setTextSize(float size) {
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
	
	@Override
	public void setTextSize(int unit, float size) {
		// The size is scaled whatever unit is passed. If the scaler cannot be obtained or throws,
		// the size is applied as given.
		try {
			size = ScreenScaler.getInstance().scaleToPixels(size);
		} catch (Exception nullInstance) {
		}
		super.setTextSize(unit, size);
	}
}
