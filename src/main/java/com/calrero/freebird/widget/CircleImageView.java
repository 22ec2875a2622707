/*
 * Draws an ImageView's picture as a circle: onDraw turns the drawable into a bitmap, scales it so
 * its shorter side matches the circle's diameter, centers it, and paints the circle through a
 * BitmapShader. The shader and its matrix are rebuilt on every draw.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Avatar image cut to the largest circle that fits the view, the picture scaled to fill it.
 */
public class CircleImageView extends ImageView {

	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix shaderMatrix = new Matrix();

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = getBitmap(getDrawable());
		// With no drawable, or before the view has been given a size, drawing falls back to the
		// plain ImageView.
		if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
			super.onDraw(canvas);
			return;
		}
		float size = Math.min(getWidth(), getHeight());
		// Example: a 100x80 view and a 200x400 bitmap give size 80 and scale 0.4, so the bitmap
		// becomes 80x160 and is moved by (10, -40), centered under a circle of radius 40 at (50,
		// 40).
		float scale = size / Math.min(bitmap.getWidth(), bitmap.getHeight());
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shaderMatrix.setScale(scale, scale);
		shaderMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
				(getHeight() - bitmap.getHeight() * scale) / 2f);
		shader.setLocalMatrix(shaderMatrix);
		bitmapPaint.setShader(shader);
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2f, bitmapPaint);
	}

	private Bitmap getBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// A drawable with no size of its own, such as a color, is rendered at the view's size,
		// never below 1x1, and a new bitmap is made on every draw.
		int width = Math.max(1, drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth());
		int height = Math.max(1, drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}
}
