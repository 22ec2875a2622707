/*
 * Keeps at most one listener, which each setter call replaces and null clears, and calls it from
 * onSizeChanged after the normal handling.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Linear layout that tells a listener when its size changes, e.g. when the soft keyboard shrinks
 * the screen.
 */
public class HeightChangedLayout extends LinearLayout {

	public interface LayoutSizeChangedListener {
		/**
		 * The new bounds of the layout
		 */
		void onLayoutSizeChanged(int left, int top, int right, int bottom);
	}

	private LayoutSizeChangedListener layoutSizeChangedListener;

	public HeightChangedLayout(Context context) {
		super(context);
	}

	public HeightChangedLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeightChangedLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setLayoutSizeChangedListener(LayoutSizeChangedListener listener) {
		layoutSizeChangedListener = listener;
	}

	/**
	 * Runs after every size change, for example when the keyboard resizes the window. The listener
	 * gets the layout's position in its parent from getLeft and the other getters, not the w and h
	 * passed here.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (layoutSizeChangedListener != null) {
			layoutSizeChangedListener.onLayoutSizeChanged(getLeft(), getTop(), getRight(), getBottom());
		}
	}
}
