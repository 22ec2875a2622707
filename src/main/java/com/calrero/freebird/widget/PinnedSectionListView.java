/*
 * A scroll listener installed at construction calls updatePinnedView on every scroll. That method
 * finds the nearest section row at or above the first visible item, builds and lays out a separate
 * copy of that row through the adapter, and works out how far the next section row pushes it up.
 * dispatchDraw then paints the copy over the list's children. pinnedView, pinnedPosition and
 * pinnedOffset are written only by updatePinnedView and read only when drawing.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List whose section rows, those of a type the adapter pins, stay at the top while their items
 * scroll under them; the next section pushes the pinned one up and out.
 */
public class PinnedSectionListView extends ListView {

	/**
	 * Adapter that says which view types are section rows to pin
	 */
	public interface PinnedSectionListAdapter extends ListAdapter {
		boolean isItemViewTypePinned(int viewType);
	}

	/**
	 * A detached view made by the adapter; it is never added to the list, only drawn.
	 */
	private View pinnedView;
	/**
	 * Adapter position of the section held in pinnedView, or -1 when nothing is pinned; lets the
	 * view be reused while the same section stays pinned.
	 */
	private int pinnedPosition = -1;
	/**
	 * Upward shift, zero or negative, applied when the next section row reaches the pinned one.
	 */
	private int pinnedOffset;
	// pin the section also while its own row is the first one in sight
	private boolean pinFirstVisible;

	public PinnedSectionListView(Context context) {
		super(context);
		init();
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Set through super so pinning works from construction. A later setOnScrollListener call
		// on this list replaces this listener, and the pinned row stops updating.
		super.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				updatePinnedView(firstVisibleItem, visibleItemCount);
			}
		});
	}

	public void setFirstVisiblePosition(boolean pinFirstVisible) {
		this.pinFirstVisible = pinFirstVisible;
	}

	private boolean isPinned(ListAdapter adapter, int position) {
		// Positions out of range are never section rows, including the negative ones produced
		// while header rows are in sight.
		if (position < 0 || position >= adapter.getCount()) {
			return false;
		}
		PinnedSectionListAdapter pinnedAdapter = (PinnedSectionListAdapter) adapter;
		return pinnedAdapter.isItemViewTypePinned(adapter.getItemViewType(position));
	}

	private void updatePinnedView(int firstVisibleItem, int visibleItemCount) {
		ListAdapter adapter = getAdapter();
		// Unwraps a header/footer wrapper first. Any other kind of adapter, or a screen with no
		// visible rows, clears the pin.
		if (!(getWrappedAdapter(adapter) instanceof PinnedSectionListAdapter) || visibleItemCount == 0) {
			pinnedView = null;
			return;
		}
		adapter = getWrappedAdapter(adapter);
		// Converts to a position in the wrapped adapter. While header views are visible this goes
		// negative, and the search below then finds nothing.
		firstVisibleItem -= getHeaderViewsCount();
		int section = -1;
		// Walks back to the nearest section row. Example: with sections at 0 and 5 and first
		// visible item 7, section is 5.
		for (int position = Math.min(firstVisibleItem, adapter.getCount() - 1); position >= 0; position--) {
			if (isPinned(adapter, position)) {
				section = position;
				break;
			}
		}
		View first = getChildAt(0);
		// Nothing is pinned when no section row comes before the top. Unless pinFirstVisible is
		// set, nothing is pinned either when the section's own row is first and still fully in
		// sight, since the real row shows there.
		if (section < 0 || (!pinFirstVisible && section == firstVisibleItem && first != null && first.getTop() >= 0)) {
			pinnedView = null;
			pinnedPosition = -1;
			return;
		}
		// Rebuilds only when the section changes. The copy is measured at the list's inner width
		// and its natural height and laid out at the origin, because dispatchDraw positions it.
		if (section != pinnedPosition || pinnedView == null) {
			pinnedView = adapter.getView(section, null, this);
			int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
			pinnedView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
			pinnedPosition = section;
		}
		// the next section row pushes the pinned one up
		pinnedOffset = 0;
		// Checks only the first section row below the top. Example: pinned height 40, padding 0
		// and next section top 30 give offset -10, so the copy moves up 10 pixels. The break stops
		// at that row even when it is not yet close.
		for (int i = 1; i < visibleItemCount; i++) {
			int position = firstVisibleItem + i;
			if (isPinned(adapter, position)) {
				View next = getChildAt(i);
				if (next != null && next.getTop() < pinnedView.getHeight() + getPaddingTop()) {
					pinnedOffset = next.getTop() - pinnedView.getHeight() - getPaddingTop();
				}
				break;
			}
		}
	}

	private static ListAdapter getWrappedAdapter(ListAdapter adapter) {
		if (adapter instanceof android.widget.HeaderViewListAdapter) {
			return ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Draws the children first, so the pinned copy is painted on top of them.
		super.dispatchDraw(canvas);
		if (pinnedView != null) {
			canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
			pinnedView.draw(canvas);
			canvas.restore();
		}
	}
}
