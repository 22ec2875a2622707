/*
 * Builds one tab per adapter page inside a horizontal container. Two pieces of state, the current
 * position and the offset toward the next page, are updated from the pager by a private page
 * listener. Scroll events move the strip so the moving tab stays centred and redraw the underline
 * between the two tabs, and a page selection recolours the titles. setViewPager must come first,
 * because notifyDataSetChanged reads the pager's adapter. Call notifyDataSetChanged again whenever
 * the adapter's pages or tip counts change.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager, one per page with the page title. Tapping a tab opens its page,
 * a line under the tab follows the pager, and where the adapter is a TipsTabProvider each tab
 * shows its count in a red badge when it is above 0.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * Adapter that gives each tab a count for its badge
	 */
	public interface TipsTabProvider {
		int getPageTipsNum(int position);
	}

	private static final int SELECTED_COLOR = 0xFF2CA6E0;
	private static final int NORMAL_COLOR = 0xFF666666;

	/**
	 * Holds one LinearLayout per page, in page order, so a child's index equals its page position
	 * for the styling, scrolling and drawing code.
	 */
	private final LinearLayout tabsContainer;
	private final Paint indicatorPaint = new Paint();
	private final float density;
	private final PageListener pageListener = new PageListener();
	private ViewPager pager;
	private int currentPosition;
	/**
	 * Fraction of the way from currentPosition to the next page; 0 when the pager has settled.
	 */
	private float currentPositionOffset;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Filling the viewport lets the equal-weight tabs stretch across the strip when they fit.
		setFillViewport(true);
		// A ViewGroup skips onDraw by default, and the underline is drawn there.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		density = getResources().getDisplayMetrics().density;
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorPaint.setColor(SELECTED_COLOR);
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// set again for each new adapter: one listener is enough
		pager.removeOnPageChangeListener(pageListener);
		pager.addOnPageChangeListener(pageListener);
		currentPosition = pager.getCurrentItem();
		notifyDataSetChanged();
	}

	/**
	 * Rebuilds the tabs from the pager's adapter
	 */
	public void notifyDataSetChanged() {
		// Clears the tabs first, so a pager with no adapter leaves an empty strip rather than
		// stale tabs.
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		if (adapter == null) {
			return;
		}
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			// Copied into a final local so the click listener below can use it.
			final int position = i;
			LinearLayout tab = new LinearLayout(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
			TextView title = new TextView(getContext());
			title.setText(adapter.getPageTitle(i));
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			title.setSingleLine();
			// The title must be the tab's first child, because updateTabStyles looks for it at
			// index 0; any badge comes after it.
			tab.addView(title);
			if (adapter instanceof TipsTabProvider) {
				int tips = ((TipsTabProvider) adapter).getPageTipsNum(i);
				// A count of 0 or less shows no badge.
				if (tips > 0) {
					tab.addView(createBadge(tips));
				}
			}
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(position);
				}
			});
			// Zero width with weight 1 gives every tab the same share of the strip's width.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// Colours the new titles to match the current position.
		updateTabStyles();
	}

	private TextView createBadge(int tips) {
		TextView badge = new TextView(getContext());
		badge.setText(String.valueOf(tips));
		badge.setTextColor(0xFFFFFFFF);
		badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		badge.setGravity(Gravity.CENTER);
		badge.setMinWidth((int) (16 * density));
		badge.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
		GradientDrawable background = new GradientDrawable();
		background.setColor(0xFFFF3B30);
		background.setCornerRadius(8 * density);
		badge.setBackground(background);
		// 16dp tall, with a 16dp minimum width and a corner radius of half the height, so a
		// one-digit count is a circle and longer counts become a pill.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) (16 * density));
		params.leftMargin = (int) (4 * density);
		badge.setLayoutParams(params);
		return badge;
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			// Relies on the layout built in notifyDataSetChanged: each tab is a LinearLayout whose
			// child 0 is the title TextView.
			TextView title = (TextView) ((LinearLayout) tabsContainer.getChildAt(i)).getChildAt(0);
			title.setTextColor(i == currentPosition ? SELECTED_COLOR : NORMAL_COLOR);
		}
	}

	private void scrollToChild(int position, float offset) {
		View tab = tabsContainer.getChildAt(position);
		if (tab != null) {
			// Puts the point that is offset of the way across the tab at the strip's centre.
			// Example: tab left 300, width 100, strip width 400 and offset 0.5 give 300 + 50 - 150
			// = 200.
			int scrollX = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
			scrollTo(scrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With no tab at the position, for example before any adapter, no underline is drawn.
		View tab = tabsContainer.getChildAt(currentPosition);
		if (tab == null) {
			return;
		}
		float left = tab.getLeft();
		float right = tab.getRight();
		View next = tabsContainer.getChildAt(currentPosition + 1);
		// Moves both ends toward the next tab by the pager offset. Example: current tab 0 to 100,
		// next tab 100 to 250, offset 0.5 gives an underline from 50 to 175.
		if (next != null && currentPositionOffset > 0f) {
			left += (next.getLeft() - left) * currentPositionOffset;
			right += (next.getRight() - right) * currentPositionOffset;
		}
		// A 2dp strip along the bottom edge.
		canvas.drawRect(left, getHeight() - 2 * density, right, getHeight(), indicatorPaint);
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// While scrolling, the pager reports the first page shown plus an offset toward the
			// next page, so position and offset together place the underline.
			currentPosition = position;
			currentPositionOffset = positionOffset;
			scrollToChild(position, positionOffset);
			invalidate();
		}

		@Override
		public void onPageSelected(int position) {
			// Resets the offset so the underline sits squarely under the new tab until the next
			// scroll event. Titles change colour only here, not during a drag.
			currentPosition = position;
			currentPositionOffset = 0f;
			updateTabStyles();
			invalidate();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}
