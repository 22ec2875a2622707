/*
 * Keeps three matrices. baseMatrix fits the drawable into the view, suppMatrix holds the user's
 * zoom and pan on top of it, and drawMatrix, their product, is what the ImageView draws with.
 * Touch events go to a scale detector and a gesture detector, which edit suppMatrix and then call
 * checkAndDisplayMatrix to pull the picture back inside the view and apply the result. Double taps
 * animate the zoom through a runnable reposted each frame. update resets the zoom and refits, and
 * must run again whenever the drawable or the view size changes.
 */
package com.calrero.freebird.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Gives an ImageView zoom and pan: pinch to zoom between 1x and 3x of the fitted picture, drag to
 * move a zoomed picture inside its edges, double tap to zoom in or back out, and a single tap goes
 * to the view tap listener.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

	/**
	 * Told of a single tap on the view, at the tap's place in the view
	 */
	public interface OnViewTapListener {
		void onViewTap(View view, float x, float y);
	}

	private static final float MIN_SCALE = 1f;
	private static final float MID_SCALE = 1.75f;
	private static final float MAX_SCALE = 3f;
	/**
	 * Length of the double-tap zoom animation, in milliseconds.
	 */
	private static final int ZOOM_DURATION = 200;

	private final ImageView imageView;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	/**
	 * Scratch array reused by getScale so no array is allocated on each gesture event.
	 */
	private final float[] matrixValues = new float[9];
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	private OnViewTapListener viewTapListener;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// The detector reports the later scroll and tap events only if the down event is
				// claimed.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Panning pauses while a pinch is in progress, so two-finger moves only zoom.
				if (!scaleDetector.isInProgress()) {
					// distanceX and distanceY are the last position minus the current one, so they
					// are negated to move the picture with the finger.
					suppMatrix.postTranslate(-distanceX, -distanceY);
					checkAndDisplayMatrix();
				}
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (viewTapListener != null) {
					viewTapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Below the middle scale it zooms fully in, otherwise back out: at 1.2 the target
				// is 3, at 2 it is 1. The zoom is centred on the tap.
				float target = getScale() < MID_SCALE ? MAX_SCALE : MIN_SCALE;
				PhotoViewAttacher.this.imageView.post(new AnimatedZoomRunnable(getScale(), target, e.getX(), e.getY()));
				return true;
			}
		});
		scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scale = getScale();
				float factor = detector.getScaleFactor();
				// Ignores zooming further in at the maximum and further out at the minimum.
				if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE || factor > 1f)) {
					// Limits the factor so the scale lands within 1..3. Example: scale 2.5 with
					// factor 1.5 is cut to 3 / 2.5 = 1.2, giving exactly 3.
					factor = Math.max(MIN_SCALE / scale, Math.min(factor, MAX_SCALE / scale));
					suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
					checkAndDisplayMatrix();
				}
				return true;
			}
		});
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		viewTapListener = listener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// With no picture the touch is not consumed, so other handlers see it.
		if (imageView.getDrawable() == null) {
			return false;
		}
		// Both detectors see every event. The scale detector goes first so that isInProgress is
		// current when the gesture detector's scroll callback checks it.
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	/**
	 * Fits a new picture in the view at 1x
	 */
	public void update() {
		// Resetting suppMatrix drops any zoom or pan. The order matters, because
		// checkAndDisplayMatrix combines the fresh baseMatrix with it.
		suppMatrix.reset();
		updateBaseMatrix();
		checkAndDisplayMatrix();
	}

	private float getScale() {
		suppMatrix.getValues(matrixValues);
		// Reads the x scale of suppMatrix only, so 1 means the fitted size however much baseMatrix
		// scales the picture. Both axes are always scaled equally, so x stands for both.
		return matrixValues[Matrix.MSCALE_X];
	}

	private void updateBaseMatrix() {
		Drawable drawable = imageView.getDrawable();
		baseMatrix.reset();
		int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		// With no picture, a view not yet laid out, or a drawable without an intrinsic size,
		// baseMatrix stays the identity.
		if (drawable == null || viewWidth <= 0 || viewHeight <= 0
				|| drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		RectF target = new RectF(0, 0, viewWidth, viewHeight);
		// CENTER keeps the aspect ratio, fits the whole picture and centres it. Example: a
		// 2000x1000 picture in a 1000x1000 area is scaled by 0.5 and shifted down 250.
		baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
	}

	/**
	 * Keeps the picture inside the view: centred where it is smaller, edge to edge where larger
	 */
	private void checkAndDisplayMatrix() {
		Drawable drawable = imageView.getDrawable();
		if (drawable != null) {
			drawMatrix.set(baseMatrix);
			drawMatrix.postConcat(suppMatrix);
			// Maps the picture's bounds through the combined matrix to find where it sits on
			// screen.
			RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			drawMatrix.mapRect(rect);
			float viewWidth = imageView.getWidth();
			float viewHeight = imageView.getHeight();
			float deltaX = 0;
			float deltaY = 0;
			// A picture no taller than the view is centred: with view height 1000 and a picture
			// 800 high at top 50, deltaY = 100 - 50 = 50. A taller picture may not leave a gap: a
			// top at 20 gives -20.
			if (rect.height() <= viewHeight) {
				deltaY = (viewHeight - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				deltaY = -rect.top;
			} else if (rect.bottom < viewHeight) {
				deltaY = viewHeight - rect.bottom;
			}
			// The same rule for width, applied on its own.
			if (rect.width() <= viewWidth) {
				deltaX = (viewWidth - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				deltaX = -rect.left;
			} else if (rect.right < viewWidth) {
				deltaX = viewWidth - rect.right;
			}
			// Applied as a pan, so the zoom level does not change.
			suppMatrix.postTranslate(deltaX, deltaY);
		}
		// Recomputed after the correction so the view gets the adjusted matrix. It also runs with
		// no drawable, applying the matrices as they are.
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		imageView.setImageMatrix(drawMatrix);
	}

	private class AnimatedZoomRunnable implements Runnable {
		private final float focalX, focalY;
		private final float startScale, endScale;
		private final long startTime;

		AnimatedZoomRunnable(float startScale, float endScale, float focalX, float focalY) {
			this.startScale = startScale;
			this.endScale = endScale;
			this.focalX = focalX;
			this.focalY = focalY;
			startTime = System.currentTimeMillis();
		}

		@Override
		public void run() {
			// Fraction of the animation elapsed, capped at 1 so the last frame lands exactly on
			// endScale.
			float t = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) ZOOM_DURATION);
			float scale = startScale + t * (endScale - startScale);
			// suppMatrix may already be scaled, so the step is the wanted scale divided by the
			// current one. Example: zooming from 1 to 3, at half time the wanted scale is 2; if
			// the current scale is 1.6 the step is 1.25.
			float factor = scale / getScale();
			suppMatrix.postScale(factor, factor, focalX, focalY);
			checkAndDisplayMatrix();
			// Keeps reposting itself until the time is up.
			if (t < 1f) {
				if (Build.VERSION.SDK_INT >= 16) {
					SDK16.postOnAnimation(imageView, this);
				} else {
					imageView.postDelayed(this, 16);
				}
			}
		}
	}
}
