/*
 * An ImageView subclass that adds only the three standard constructors. It never calls
 * ScreenScaler, unlike the containers here.
 */
package com.calrero.swift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {

	public ScaleImageView(Context context) {
		super(context);
	}

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
