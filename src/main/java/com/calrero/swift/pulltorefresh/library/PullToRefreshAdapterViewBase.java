/*
 * Specializes PullToRefreshBase for AbsListView. It decides when a pull may start from the list's
 * first and last children, and it takes over the list's scroll listener. The scroll callbacks
 * track whether the end of the list is showing, fire OnLastItemVisibleListener once scrolling
 * stops, and then pass every event on to the listener the caller set.
 */
package com.calrero.swift.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * 可刷新视图为列表的刷新容器：列表的第一项完整可见时可下拉，最后一项完整可见时可上拉。
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T>
        implements OnScrollListener {

    private boolean mLastItemVisible;
    private OnScrollListener mOnScrollListener;
    private OnLastItemVisibleListener mOnLastItemVisibleListener;

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
        // Runs after the base constructor has created mRefreshableView, so the list exists here.
        // This container takes the list's scroll listener slot.
        mRefreshableView.setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshableView.setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, Mode mode) {
        super(context, mode);
        mRefreshableView.setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        mRefreshableView.setOnScrollListener(this);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (mOnLastItemVisibleListener != null) {
            // Checked only while a last-item listener is set. For example, first 15, visible 4 and
            // total 20 give 19 >= 19, which is true; first 14 gives 18, which is false. An empty
            // list is never treated as showing its last item.
            mLastItemVisible = (totalItemCount > 0)
                    && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
        }
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int state) {
        // Fires when scrolling settles at idle, using the flag from the latest onScroll.
        if (state == OnScrollListener.SCROLL_STATE_IDLE && mOnLastItemVisibleListener != null
                && mLastItemVisible) {
            mOnLastItemVisibleListener.onLastItemVisible();
        }
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, state);
        }
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(ListAdapter adapter) {
        ((AdapterView<ListAdapter>) mRefreshableView).setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    public final void setOnScrollListener(OnScrollListener listener) {
        // Stores the listener for forwarding instead of replacing the list's listener, which must
        // stay this object.
        mOnScrollListener = listener;
    }

    public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        mOnLastItemVisibleListener = listener;
    }

    /**
     * 列表为空时显示的视图，放在列表所在的位置
     */
    public final void setEmptyView(View newEmptyView) {
        if (newEmptyView != null) {
            // Clickable, so touches on the empty view are consumed there.
            newEmptyView.setClickable(true);
            ViewParent newEmptyViewParent = newEmptyView.getParent();
            // Detaches the view from any previous parent first, since addView throws when a view
            // already has a parent.
            if (newEmptyViewParent instanceof ViewGroup) {
                ((ViewGroup) newEmptyViewParent).removeView(newEmptyView);
            }
            ((FrameLayout) mRefreshableView.getParent()).addView(newEmptyView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Runs for null too, which removes the list's empty view.
        mRefreshableView.setEmptyView(newEmptyView);
    }

    @Override
    protected boolean isReadyForPullDown() {
        final Adapter adapter = mRefreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            // With no adapter or no items, a pull is allowed at once.
            return true;
        }
        if (mRefreshableView.getFirstVisiblePosition() == 0) {
            final View firstVisibleChild = mRefreshableView.getChildAt(0);
            if (firstVisibleChild != null) {
                // Ready only when the first child sits at or below the top padding, meaning the
                // list is scrolled fully to the top.
                return firstVisibleChild.getTop() >= mRefreshableView.getPaddingTop();
            }
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullUp() {
        final Adapter adapter = mRefreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // Example: 20 items give lastItemPosition 19. If lastVisiblePosition is 19 and the first
        // visible is 12, childIndex is 7, since children are indexed from the first visible
        // position.
        final int lastItemPosition = adapter.getCount() - 1;
        final int lastVisiblePosition = mRefreshableView.getLastVisiblePosition();
        if (lastVisiblePosition >= lastItemPosition) {
            final int childIndex = lastVisiblePosition - mRefreshableView.getFirstVisiblePosition();
            final View lastVisibleChild = mRefreshableView.getChildAt(childIndex);
            if (lastVisibleChild != null) {
                // Ready only when the last child's bottom is inside the bottom padding, meaning
                // the last row is fully visible.
                return lastVisibleChild.getBottom()
                        <= mRefreshableView.getHeight() - mRefreshableView.getPaddingBottom();
            }
        }
        return false;
    }
}
