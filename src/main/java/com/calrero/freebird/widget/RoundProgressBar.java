/*
 * Draws from two values set from outside, progress in minutes and a time string: a full background
 * ring, an arc over it whose sweep is progress out of a day, and the string centred inside. Both
 * setters use postInvalidate, so they may be called off the UI thread.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top with the minutes worked today, out of a whole day, and
 * shows the worked time as text in its middle.
 */
public class RoundProgressBar extends View {

	/** A day in minutes */
	private static final int MAX = 24 * 60;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int progress;
	private String time;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Minutes worked, 0 to a day
	 */
	public synchronized void setProgress(int progress) {
		// Clamps to 0..MAX; for example 2000 becomes 1440 and -5 becomes 0.
		this.progress = Math.max(0, Math.min(progress, MAX));
		postInvalidate();
	}

	public void setTime(String time) {
		this.time = time;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float density = getResources().getDisplayMetrics().density;
		float ringWidth = 6 * density;
		// Subtracts half the stroke width so the ring's outer edge meets the shorter side of the
		// view.
		float radius = Math.min(getWidth(), getHeight()) / 2f - ringWidth / 2f;
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;

		// Style and colour are set again on every draw, because the text step below switches the
		// shared paint to FILL.
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(ringWidth);
		paint.setColor(0xFFE0E0E0);
		canvas.drawCircle(centerX, centerY, radius, paint);

		paint.setColor(0xFF2CA6E0);
		oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		// Starts at -90 degrees, the top, and sweeps clockwise. Example: 480 minutes gives 360 *
		// 480 / 1440 = 120 degrees.
		canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);

		// A null time draws no text.
		if (time != null) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(0xFF333333);
			paint.setTextSize(14 * density);
			paint.setTextAlign(Paint.Align.CENTER);
			Paint.FontMetrics metrics = paint.getFontMetrics();
			// ascent is negative and descent positive, so subtracting their mean from the centre
			// puts the middle of the glyphs on centerY.
			canvas.drawText(time, centerX, centerY - (metrics.ascent + metrics.descent) / 2f, paint);
		}
	}
}
