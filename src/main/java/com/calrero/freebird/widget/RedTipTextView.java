/*
 * Draws a filled dot over the normal text whenever tipVisibility equals View.VISIBLE;
 * setRedTipsVisibility stores the value and asks for a redraw.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Text with a small red dot at its top right corner, shown while there is something new behind it.
 */
public class RedTipTextView extends TextView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int tipVisibility = View.GONE;

	/**
	 * Each constructor sets the paint colour, because none of them chains to another.
	 */
	public RedTipTextView(Context context) {
		super(context);
		paint.setColor(0xFFFF3B30);
	}

	public RedTipTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFFFF3B30);
	}

	public RedTipTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setColor(0xFFFF3B30);
	}

	/**
	 * View.VISIBLE shows the dot, View.GONE or View.INVISIBLE hides it
	 */
	public void setRedTipsVisibility(int visibility) {
		tipVisibility = visibility;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Only the exact value View.VISIBLE draws the dot; any other value hides it.
		if (tipVisibility == View.VISIBLE) {
			// The radius is 4dp, and the centre sits one radius in from the right and top padding
			// edges, so the dot touches that corner of the content area.
			float radius = 4 * getResources().getDisplayMetrics().density;
			canvas.drawCircle(getWidth() - getPaddingRight() - radius, getPaddingTop() + radius, radius, paint);
		}
	}
}
