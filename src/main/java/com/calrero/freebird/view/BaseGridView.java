package com.calrero.freebird.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class BaseGridView extends GridView
{
	public BaseGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Forces an AT_MOST height spec so the grid measures all its rows, letting it sit inside a
	 * scrolling parent; the shift keeps the size within MeasureSpec's bits.
	 */
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// measure with an unbounded height so every row is laid out
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(
		        Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
