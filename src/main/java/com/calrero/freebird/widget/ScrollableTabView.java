/*
 * Tab views come from a ScrollTabAdapter and are rebuilt whenever the adapter or the pager is set,
 * so the two setters may be called in either order. A tap moves the pager and calls selectTab.
 * selectTab marks the tab selected, recolours it when it is a TextView, and scrolls it to the
 * middle after layout. Nothing here listens to the pager, so a page change made another way
 * reaches the tabs only when the owner calls selectTab.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.adapter.ScrollTabAdapter;

/**
 * A row of tabs that scrolls sideways, one per page of a ViewPager. Tapping a tab opens its page;
 * selectTab marks a tab and brings it into sight.
 */
public class ScrollableTabView extends HorizontalScrollView {

	private static final int SELECTED_COLOR = 0xFF2CA6E0;
	private static final int NORMAL_COLOR = 0xFF666666;

	private final LinearLayout tabsContainer;
	private ScrollTabAdapter adapter;
	private ViewPager pager;

	public ScrollableTabView(Context context) {
		this(context, null);
	}

	public ScrollableTabView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollableTabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		// Wraps its content instead of sharing the width by weight, so tabs keep their own widths
		// and the row scrolls when they overflow.
		addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(ScrollTabAdapter adapter) {
		this.adapter = adapter;
		initTabs();
	}

	public void setViewPage(ViewPager pager) {
		this.pager = pager;
		initTabs();
	}

	private void initTabs() {
		tabsContainer.removeAllViews();
		// Without an adapter the row stays empty, for example when setViewPage is called first.
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View tab = adapter.getView(i, tabsContainer);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The pager may still be unset; the tab is selected anyway.
					if (pager != null) {
						pager.setCurrentItem(position);
					}
					selectTab(position);
				}
			});
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		// Starts on the pager's current page, or on the first tab when there is no pager.
		selectTab(pager != null ? pager.getCurrentItem() : 0);
	}

	/**
	 * Marks the tab at position and scrolls it into the middle
	 */
	public void selectTab(int position) {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			View tab = tabsContainer.getChildAt(i);
			// The selected state lets tab backgrounds or colour state lists react; the explicit
			// colour applies only to tabs that are TextViews.
			tab.setSelected(i == position);
			if (tab instanceof TextView) {
				((TextView) tab).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
			}
		}
		final View selected = tabsContainer.getChildAt(position);
		if (selected != null) {
			// Posted so it runs after layout has given the tab its left edge and width. Example:
			// left 500, width 100 and view width 400 scroll to 350. An out-of-range position
			// leaves every tab unselected and does not scroll.
			post(new Runnable() {
				@Override
				public void run() {
					smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
				}
			});
		}
	}
}
