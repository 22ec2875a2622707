/*
 * An EditText that routes every text size through ScreenScaler, so sizes given in layouts or code
 * follow the screen size.
 */
package com.calrero.swift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * ScaleEditText类,设置字体大小时按屏幕尺寸缩放.
 */
public class ScaleEditText extends EditText {

	public ScaleEditText(Context context) {
		super(context);
		// getTextSize returns pixels and the float overload passes them on as pixels, so the
		// inflated size is scaled once. Passing a read-back size again would scale it twice.
		setTextSize(getTextSize());
	}

	public ScaleEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setTextSize(getTextSize());
	}

	public ScaleEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextSize(getTextSize());
	} 
	
	@Override
	public void setTextSize(float size) {
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
	
	@Override
	public void setTextSize(int unit, float size) {
		try {
			size = ScreenScaler.getInstance().scaleToPixels(size);
		} catch (Exception nullInstance) {
		}
		super.setTextSize(unit, size);
	}
}
