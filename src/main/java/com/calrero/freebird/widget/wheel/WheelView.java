/*
 * Draws a vertical wheel of adapter item views centred on currentItem and lets the user drag and
 * fling it. buildItems makes the rows in sight, plus one extra at each end, into itemViews,
 * handing recycled views back to the adapter. itemsDirty marks when these rows must be rebuilt,
 * and every change of currentItem sets it. Touch moves and Scroller steps both feed doScroll,
 * which shifts scrollingOffset and moves currentItem whenever the offset passes half a row.
 * Animation runs as steps posted to the main looper: a fling ends in justify, which animates the
 * offset back to zero and then calls finishScrolling.
 */
package com.calrero.freebird.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A vertical wheel of items from a WheelViewAdapter. The current item sits in the middle row.
 * Dragging moves the items; the current item becomes the one nearest the middle and each change
 * is reported to the changing listeners with the old and new index. On release the wheel flings,
 * stops at the first or last item, and settles with the current item centred; the scrolling
 * listeners hear when a drag starts and when the wheel has settled. setCurrentItem keeps the
 * index inside the adapter's range and reports only a real change.
 */
public class WheelView extends View {

	/** Default count of visible items */
	private static final int DEF_VISIBLE_ITEMS = 5;

	/** Delay between animation steps, in milliseconds */
	private static final int ANIMATION_STEP = 16;

	/** Time to settle on an item, in milliseconds */
	private static final int JUSTIFY_DURATION = 200;

	/** Top and bottom shadow colors */
	private static final int[] SHADOWS_COLORS = new int[] { 0xEEFFFFFF, 0x88FFFFFF, 0x00FFFFFF };

	private int currentItem = 0;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	/**
	 * A value of 0 means not yet measured; getItemHeight measures on demand, and setViewAdapter
	 * resets it to 0.
	 */
	private int itemHeight = 0;

	private WheelViewAdapter viewAdapter;

	// the item views of the rows in sight, first one for index firstItem
	private final LinearLayout itemsLayout;
	/**
	 * itemViews, emptyRows and the two recycle lists work together: emptyRows.get(i) tells whether
	 * row i lies past either end, which decides where it is recycled and whether it is measured.
	 */
	private final List<View> itemViews = new ArrayList<View>();
	private final List<View> recycledItems = new ArrayList<View>();
	private final List<View> recycledEmptyItems = new ArrayList<View>();
	private final List<Boolean> emptyRows = new ArrayList<Boolean>();
	/**
	 * The adapter index of itemViews.get(0); it is negative when the current item is near the
	 * start.
	 */
	private int firstItem;
	/**
	 * Starts true so the first buildItems call creates the rows.
	 */
	private boolean itemsDirty = true;

	// offset of the items from their resting place, in pixels; positive is down
	private int scrollingOffset;
	/**
	 * Set from the first drag move until finishScrolling, so start and finish notices always come
	 * in pairs.
	 */
	private boolean isScrollingPerformed;
	/**
	 * Tells animationStep whether the scroller runs a settle (true) or a fling (false).
	 */
	private boolean justifying;

	private final Scroller scroller;
	/**
	 * The scroller's last y position, used to turn its absolute positions into per-step deltas.
	 */
	private int lastScrollY;
	private float lastTouchY;
	private VelocityTracker velocityTracker;
	private final int minimumFlingVelocity;
	private final int maximumFlingVelocity;
	private final Handler animationHandler = new Handler(Looper.getMainLooper());

	private final GradientDrawable topShadow;
	private final GradientDrawable bottomShadow;
	private final Paint linePaint = new Paint();

	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

	private final Runnable animationStep = new Runnable() {
		@Override
		public void run() {
			// The fling is started with -velocityY, so negating the scroller's movement again
			// gives the drag's sign: a downward fling moves currY from 0 to -30, giving delta 30,
			// and the items move down.
			boolean more = scroller.computeScrollOffset();
			int currY = scroller.getCurrY();
			int delta = lastScrollY - currY;
			lastScrollY = currY;
			// Hitting an end cuts only a fling short; while justifying, the stop result is
			// ignored.
			if (delta != 0 && doScroll(delta) && !justifying) {
				// the fling ran into the first or last item
				scroller.forceFinished(true);
				more = false;
			}
			// The order is fling steps, then justify, whose steps run this same Runnable with
			// justifying true, then finishScrolling.
			if (more) {
				animationHandler.postDelayed(this, ANIMATION_STEP);
			} else if (!justifying) {
				justify();
			} else {
				finishScrolling();
			}
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The adapter is given this layout as the parent for inflation; onDraw paints the item
		// views straight onto the canvas.
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		scroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOWS_COLORS);
		bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOWS_COLORS);
		linePaint.setColor(0xFFCCCCCC);
		// The stroke is one pixel per density unit, never thinner than 1 pixel.
		linePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		itemsDirty = true;
		requestLayout();
		invalidate();
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		// For example, currentItem 7 with a new 5-item adapter becomes 4, and an empty adapter
		// gives 0; no listener is told.
		if (viewAdapter != null && currentItem >= viewAdapter.getItemsCount()) {
			currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
		}
		// the old adapter's views are no use to the new one
		itemViews.clear();
		emptyRows.clear();
		recycledItems.clear();
		recycledEmptyItems.clear();
		itemsLayout.removeAllViews();
		// Zeroing the height makes the next getItemHeight measure the new adapter's views.
		itemHeight = 0;
		scrollingOffset = 0;
		itemsDirty = true;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Selects the item at index, kept inside the adapter's range; the changing listeners hear of
	 * it when the index changes.
	 */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		int count = viewAdapter.getItemsCount();
		// With 10 items, index 15 becomes 9 and index -3 becomes 0.
		index = Math.max(0, Math.min(index, count - 1));
		// The offset is cleared even when the index is unchanged, so a half-scrolled wheel snaps
		// back to the middle.
		scrollingOffset = 0;
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			itemsDirty = true;
			notifyChangingListeners(old, currentItem);
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		// Iterating over a copy lets a listener add listeners during its callback without
		// disturbing the loop.
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	private int getItemHeight() {
		if (itemHeight <= 0) {
			// The rows are built first so there are views to measure.
			buildItems();
			// Before layout the view's width is 0, so the screen width stands in.
			int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
			int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
			// An UNSPECIFIED height lets each row report its natural height, and the tallest row
			// sets itemHeight.
			int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			for (int i = 0; i < itemViews.size(); i++) {
				if (!emptyRows.get(i)) {
					itemViews.get(i).measure(widthSpec, heightSpec);
					itemHeight = Math.max(itemHeight, itemViews.get(i).getMeasuredHeight());
				}
			}
			if (itemHeight <= 0) {
				// When no row can be measured, the height is split among the visible items, for
				// example 500 / 5 = 100; before layout it falls back to 1.
				itemHeight = getHeight() > 0 ? getHeight() / visibleItems : 1;
			}
		}
		// The result is never below 1, so doScroll's division by height cannot be a division by
		// zero.
		return Math.max(1, itemHeight);
	}

	/**
	 * Makes the item views of the rows in sight, one more at either end for the offset
	 */
	private void buildItems() {
		if (!itemsDirty || viewAdapter == null) {
			return;
		}
		itemsDirty = false;
		// Old views go back to the list of their own kind, so the adapter gets back the kind of
		// view it made.
		for (int i = 0; i < itemViews.size(); i++) {
			(emptyRows.get(i) ? recycledEmptyItems : recycledItems).add(itemViews.get(i));
		}
		itemViews.clear();
		emptyRows.clear();
		itemsLayout.removeAllViews();
		// With 5 visible items, half is 3, so indexes currentItem-3 to currentItem+3 give 7 rows;
		// at currentItem 0, firstItem is -3 and the first three rows are empty.
		int half = visibleItems / 2 + 1;
		firstItem = currentItem - half;
		int count = viewAdapter.getItemsCount();
		for (int index = currentItem - half; index <= currentItem + half; index++) {
			View view;
			boolean empty = index < 0 || index >= count;
			if (empty) {
				view = viewAdapter.getEmptyItem(take(recycledEmptyItems), itemsLayout);
			} else {
				view = viewAdapter.getItem(index, take(recycledItems), itemsLayout);
			}
			// A null from the adapter is replaced so that itemViews and emptyRows stay aligned
			// with firstItem.
			if (view == null) {
				view = new View(getContext());
			}
			itemViews.add(view);
			emptyRows.add(empty);
		}
	}

	private static View take(List<View> views) {
		// Taking from the end removes without shifting the ArrayList.
		return views.isEmpty() ? null : views.remove(views.size() - 1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// For example, item height 40 with 5 visible items and no padding gives 200.
		int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
		int width = getSuggestedMinimumWidth();
		for (int i = 0; i < itemViews.size(); i++) {
			// The widths come from the measure calls in getItemHeight; empty rows are not measured
			// there.
			width = Math.max(width, itemViews.get(i).getMeasuredWidth() + getPaddingLeft() + getPaddingRight());
		}
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		// getItemHeight may build the rows itself; the next buildItems call rebuilds only if a
		// scroll made them dirty.
		int height = getItemHeight();
		buildItems();
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int center = getHeight() / 2;
		// The top of row 0. Example: view height 200, item height 40, currentItem 5, firstItem 2,
		// offset 0 gives center 100 and top 100 - 20 - 120 = -40, so row 3 spans 80 to 120 around
		// the centre.
		int top = center - height / 2 - (currentItem - firstItem) * height + scrollingOffset;
		for (int i = 0; i < itemViews.size(); i++) {
			View view = itemViews.get(i);
			// The views have no real parent, so each one is measured and laid out to exactly one
			// row here before drawing.
			view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			view.layout(0, 0, width, height);
			canvas.save();
			canvas.translate(getPaddingLeft(), top + i * height);
			view.draw(canvas);
			canvas.restore();
		}
		// the middle row between two lines, the rows above and below fading out
		canvas.drawLine(0, center - height / 2, getWidth(), center - height / 2, linePaint);
		canvas.drawLine(0, center + height / 2, getWidth(), center + height / 2, linePaint);
		// The shadows cover everything above and below the middle row.
		topShadow.setBounds(0, 0, getWidth(), center - height / 2);
		topShadow.draw(canvas);
		bottomShadow.setBounds(0, center + height / 2, getWidth(), getHeight());
		bottomShadow.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			// Events are still consumed when the wheel is disabled or empty, so they do not reach
			// views behind it.
			return true;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (getParent() != null) {
				// This keeps scrolling parents from taking over the drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			// A touch stops a running fling or settle and leaves the offset where it is.
			stopAnimation();
			lastTouchY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Only whole pixels move the items; lastTouchY advances by the same whole delta, so a
			// move of 2.7 pixels scrolls 2 and keeps the 0.7 pixel for the next move.
			int delta = (int) (event.getY() - lastTouchY);
			if (delta != 0) {
				startScrolling();
				lastTouchY += delta;
				doScroll(delta);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The velocity is measured in pixels per second and capped at the platform's maximum.
			velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
			int velocityY = (int) velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			// A tap with no move has isScrollingPerformed false, so release does nothing.
			if (isScrollingPerformed && Math.abs(velocityY) > minimumFlingVelocity) {
				lastScrollY = 0;
				justifying = false;
				// The y bounds are practically unlimited; doScroll does the stopping at either
				// end.
				scroller.fling(0, 0, 0, -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				animationHandler.postDelayed(animationStep, ANIMATION_STEP);
			} else if (isScrollingPerformed) {
				justify();
			}
			break;
		}
		return true;
	}

	/**
	 * Moves the items by delta pixels and makes the item nearest the middle the current one.
	 * Returns true when the first or last item held the move back.
	 */
	private boolean doScroll(int delta) {
		int height = getItemHeight();
		int count = viewAdapter.getItemsCount();
		scrollingOffset += delta;
		// Example: height 40 and offset 25 give round(0.625) = 1, so the target is the item one
		// above; rest = 25 - 40 = -15.
		int steps = Math.round((float) scrollingOffset / height);
		int target = currentItem - steps;
		boolean stopped = false;
		// Past either end the target is clamped and the move reports a stop.
		if (target < 0) {
			target = 0;
			stopped = true;
		} else if (target > count - 1) {
			target = count - 1;
			stopped = true;
		}
		int rest = scrollingOffset - (currentItem - target) * height;
		// past either end the items go at most half a row further
		if (target == 0 && rest > height / 2) {
			rest = height / 2;
			stopped = true;
		} else if (target == count - 1 && rest < -height / 2) {
			rest = -height / 2;
			stopped = true;
		}
		if (target != currentItem) {
			int old = currentItem;
			currentItem = target;
			itemsDirty = true;
			// Listeners hear each change of item during the drag, not only at the end.
			notifyChangingListeners(old, currentItem);
		}
		scrollingOffset = rest;
		invalidate();
		return stopped;
	}

	private void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingStarted(this);
			}
		}
	}

	/**
	 * Brings the current item back to the middle
	 */
	private void justify() {
		// Nothing is off centre, so the scroll ends right away.
		if (scrollingOffset == 0) {
			finishScrolling();
			return;
		}
		justifying = true;
		lastScrollY = 0;
		// The scroller runs from 0 to scrollingOffset over 200 ms; animationStep applies the
		// negative of each step, taking the offset to 0.
		scroller.startScroll(0, 0, 0, scrollingOffset, JUSTIFY_DURATION);
		animationHandler.postDelayed(animationStep, ANIMATION_STEP);
	}

	private void finishScrolling() {
		justifying = false;
		// The finish notice goes out only if a start notice was sent.
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingFinished(this);
			}
		}
		invalidate();
	}

	private void stopAnimation() {
		// Removing the pending step keeps an old Runnable from moving the wheel after a new touch.
		animationHandler.removeCallbacks(animationStep);
		scroller.forceFinished(true);
		justifying = false;
	}
}
