/*
 * Creates a PhotoViewAttacher for itself, which takes over touch handling and the image matrix. It
 * calls the attacher's update whenever the picture or the view size changes, so the fit is worked
 * out again from the new bounds.
 */
package com.calrero.freebird.widget.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView of a large picture that can be zoomed and moved (see PhotoViewAttacher); each new
 * picture starts fitted in the view.
 */
public class PhotoView extends ImageView {

	private PhotoViewAttacher attacher;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// From here on the attacher owns this view's scale type and touch listener.
		attacher = new PhotoViewAttacher(this);
	}

	public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
		attacher.setOnViewTapListener(listener);
	}

	/**
	 * The picture shown, or null when it is not a bitmap
	 */
	public Bitmap getBitmap() {
		Drawable drawable = getDrawable();
		return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// The ImageView constructor can set a drawable from XML before attacher is assigned, hence
		// the null check.
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		attacher.update();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The fitted size depends on the view size, so a resize refits the picture and resets any
		// zoom.
		attacher.update();
	}
}
