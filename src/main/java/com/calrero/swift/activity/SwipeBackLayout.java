/*
 * Wraps an activity's window content in a FrameLayout and lets ViewDragHelper drag that content
 * sideways from the left edge. attachToActivity moves the decor view's first child into this
 * layout and puts the layout in its place. While the gesture is enabled, touches then go through
 * the drag helper. A release settles the content either fully to the right or back to 0, and
 * reaching full width finishes the activity with no transition animation.
 */
package com.calrero.swift.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 右滑关闭：从屏幕左边缘向右拖动内容，超过一半宽度（或快速滑动）时关闭 Activity
 */
class SwipeBackLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View content;
    private boolean enableGesture = true;

    SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /**
     * 把窗口内容放入本布局
     */
    void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Nothing to wrap, or already attached, means no views are moved; the activity is still
        // recorded.
        if (decor.getChildCount() == 0 || getParent() != null) {
            return;
        }
        View decorChild = decor.getChildAt(0);
        // The child must leave the decor view before addView, since a view can have only one
        // parent.
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle animation; redrawing stops once continueSettling returns
        // false.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the wrapped content can be dragged, and only by a pointer that began at the
            // left edge.
            return child == content && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return child.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // With width 1080, a left of -30 becomes 0 and a left of 1200 becomes 1080.
            return Math.min(child.getWidth(), Math.max(0, left));
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            // Any rightward velocity closes the activity; otherwise the content must pass half its
            // width, for example 600 > 540 at width 1080.
            boolean close = xvel > 0 || child.getLeft() > child.getWidth() / 2;
            dragHelper.settleCapturedViewAt(close ? child.getWidth() : 0, 0);
            invalidate();
        }

        @Override
        public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
            // The isFinishing check keeps finish from being called again as positions keep
            // arriving at full width.
            if (left >= child.getWidth() && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }
    }
}
