/*
 * Pages through adapter items along one axis, with only the current page and its two neighbours
 * built in mItems. Each child sits at its position times the page size, so showing page n means
 * scrolling to n × page size; setCurrentItem, drags, and size or orientation changes all keep that
 * rule. onInterceptTouchEvent claims a gesture once it passes the touch slop. onTouchEvent then
 * follows the finger, and on release it picks a page and animates there with the Scroller.
 * computeScroll drives the animation and prunes the pages left behind when it ends.
 */
package com.calrero.swift.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * 可横向或纵向翻页的 ViewPager：当前页和左右（上下）相邻的页由 PagerAdapter 建出，
 * 拖动超过三分之一页后松手翻到下一页（上一页）。
 */
public class DirectionalViewPager extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Built pages with their adapter positions. Order is not relied on; lookups scan the whole
     * list.
     */
    private final ArrayList<ItemInfo> mItems = new ArrayList<ItemInfo>();
    private final Scroller mScroller;
    private final int mTouchSlop;

    private PagerAdapter mAdapter;
    private PagerDataObserver mObserver;
    private int mCurItem;
    private int mOrientation = HORIZONTAL;

    /**
     * -1 means no restore is pending. Otherwise these three fields hold state saved before any
     * adapter was set, which setAdapter applies and then clears.
     */
    private int mRestoredCurItem = -1;
    private Parcelable mRestoredAdapterState;
    private ClassLoader mRestoredClassLoader;

    /**
     * Drag state shared by both touch methods. The start point and scroll offset are recorded on
     * ACTION_DOWN in onInterceptTouchEvent, so a drag claimed later on ACTION_MOVE still measures
     * from the true start.
     */
    private boolean mIsBeingDragged;
    private float mInitialMotion;
    private int mInitialScroll;

    public DirectionalViewPager(Context context) {
        this(context, null);
    }

    public DirectionalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOrientation(int orientation) {
        if (orientation != mOrientation) {
            mOrientation = orientation;
            // Stops any animation and zeroes both axes first, so no offset is left on the old
            // axis. It then scrolls to the current page on the new axis.
            mScroller.forceFinished(true);
            scrollTo(0, 0);
            scrollToPage(mCurItem * pageSize());
            requestLayout();
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        // Unregisters the old observer, destroys all of the old adapter's pages within one
        // startUpdate/finishUpdate pair, and resets to page 0.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            mAdapter.startUpdate(this);
            for (ItemInfo ii : mItems) {
                mAdapter.destroyItem(this, ii.position, ii.item);
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
            removeAllViews();
            mCurItem = 0;
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            if (mObserver == null) {
                mObserver = new PagerDataObserver(this);
            }
            mAdapter.registerDataSetObserver(mObserver);
            // A pending restore is applied before populate, so the first pages built surround the
            // restored item.
            if (mRestoredCurItem >= 0) {
                mAdapter.restoreState(mRestoredAdapterState, mRestoredClassLoader);
                mCurItem = mRestoredCurItem;
                mRestoredCurItem = -1;
                mRestoredAdapterState = null;
                mRestoredClassLoader = null;
            }
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        // With no items nothing changes. Otherwise the target is clamped; e.g. with count 5, 7
        // becomes 4 and -1 becomes 0.
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        mCurItem = item;
        // Pages around the target are built before scrolling, so the target has content to show.
        populate();
        int dest = item * pageSize();
        if (smoothScroll) {
            // Marking pages as scrolling keeps populate from destroying them mid-animation.
            // computeScroll clears the flags and prunes once the Scroller finishes.
            for (ItemInfo ii : mItems) {
                ii.scrolling = true;
            }
            int from = currentScroll();
            if (mOrientation == HORIZONTAL) {
                // A 250 ms animation from the current offset to item × page size.
                mScroller.startScroll(from, 0, dest - from, 0, 250);
            } else {
                mScroller.startScroll(0, from, 0, dest - from, 250);
            }
            invalidate();
        } else {
            scrollToPage(dest);
        }
    }

    /** 适配器的数据变了：按 getItemPosition 挪动或销毁已建的页 */
    void dataSetChanged() {
        // Extra pages can be built when fewer than three exist and the adapter now has more, e.g.
        // 2 built with count 5.
        boolean needPopulate = mItems.size() < 3 && mItems.size() < mAdapter.getCount();
        int newCurrItem = -1;
        for (int i = 0; i < mItems.size(); i++) {
            final ItemInfo ii = mItems.get(i);
            final int newPos = mAdapter.getItemPosition(ii.item);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (newPos == PagerAdapter.POSITION_NONE) {
                // Removing an entry and stepping i back revisits the index that now holds the next
                // entry.
                mItems.remove(i);
                i--;
                mAdapter.destroyItem(this, ii.position, ii.item);
                needPopulate = true;
                if (mCurItem == ii.position) {
                    // If the current page vanished, the same index is kept but clamped to the new
                    // count; e.g. current 4 with count now 3 becomes 2.
                    newCurrItem = Math.max(0, Math.min(mCurItem, mAdapter.getCount() - 1));
                }
                continue;
            }
            if (ii.position != newPos) {
                // When the current page moved, the selection follows it to its new position.
                if (ii.position == mCurItem) {
                    newCurrItem = newPos;
                }
                ii.position = newPos;
                needPopulate = true;
            }
        }
        if (newCurrItem >= 0) {
            // The jump is instant. needPopulate is still set, so requestLayout places the moved
            // children.
            setCurrentItem(newCurrItem, false);
            needPopulate = true;
        }
        if (needPopulate) {
            populate();
            requestLayout();
        }
    }

    /** 建出当前页和相邻的页，销毁其余不在滚动中的页 */
    private void populate() {
        if (mAdapter == null) {
            return;
        }
        final int count = mAdapter.getCount();
        if (count == 0) {
            return;
        }
        // The window is the current page ±1, clipped to the item range; e.g. current 0 of 5 gives
        // 0..1, and current 4 gives 3..4.
        final int startPos = Math.max(0, mCurItem - 1);
        final int endPos = Math.min(count - 1, mCurItem + 1);
        mAdapter.startUpdate(this);
        // Pages outside the window are destroyed unless still marked scrolling. Missing window
        // pages are then instantiated, all within one adapter update.
        for (int i = 0; i < mItems.size(); i++) {
            ItemInfo ii = mItems.get(i);
            if ((ii.position < startPos || ii.position > endPos) && !ii.scrolling) {
                mItems.remove(i);
                i--;
                mAdapter.destroyItem(this, ii.position, ii.item);
            }
        }
        for (int pos = startPos; pos <= endPos; pos++) {
            if (infoForPosition(pos) == null) {
                ItemInfo ii = new ItemInfo();
                ii.position = pos;
                ii.item = mAdapter.instantiateItem(this, pos);
                mItems.add(ii);
            }
        }
        mAdapter.finishUpdate(this);
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : mItems) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    /**
     * Matches a child view to its page through the adapter; onLayout skips a child with no match.
     */
    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) {
            if (mAdapter.isViewFromObject(child, ii.item)) {
                return ii;
            }
        }
        return null;
    }

    private int pageSize() {
        return mOrientation == HORIZONTAL ? getWidth() : getHeight();
    }

    private int currentScroll() {
        return mOrientation == HORIZONTAL ? getScrollX() : getScrollY();
    }

    private void scrollToPage(int value) {
        if (mOrientation == HORIZONTAL) {
            scrollTo(value, 0);
        } else {
            scrollTo(0, value);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes whatever size the parent offers and measures every visible child to exactly that
        // size minus padding, so each page fills the pager.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        final int childWidthSpec = MeasureSpec.makeMeasureSpec(
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        final int childHeightSpec = MeasureSpec.makeMeasureSpec(
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The page size changed, so the offset is recomputed; e.g. on page 2, a width change from
        // 480 to 800 moves the offset from 960 to 1600.
        mScroller.forceFinished(true);
        scrollToPage(mCurItem * pageSize());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii;
            if (child.getVisibility() != GONE && (ii = infoForChild(child)) != null) {
                int left = getPaddingLeft();
                int top = getPaddingTop();
                if (mOrientation == HORIZONTAL) {
                    // The stride is the full width (r − l), matching pageSize(); e.g. width 480
                    // and position 2 give left = paddingLeft + 960.
                    left += (r - l) * ii.position;
                } else {
                    top += (b - t) * ii.position;
                }
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Applies the next animation step and posts another frame until the Scroller reports
            // it is done.
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        } else if (!mItems.isEmpty() && mItems.get(0).scrolling) {
            // 滚动结束，销毁离开的页
            for (ItemInfo ii : mItems) {
                // All built pages were flagged together, so checking the first entry shows whether
                // an animation has just ended.
                ii.scrolling = false;
            }
            populate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final float motion = mOrientation == HORIZONTAL ? ev.getX() : ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotion = motion;
                mInitialScroll = currentScroll();
                // A touch that lands during an animation is claimed at once, so the page can be
                // caught mid-flight.
                mIsBeingDragged = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only movement along the paging axis counts. Beyond the touch slop, the gesture
                // is taken from the children.
                if (Math.abs(motion - mInitialMotion) > mTouchSlop) {
                    mIsBeingDragged = true;
                }
                break;
            default:
                // UP, CANCEL and any other action end the drag.
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With nothing to page, touches are not consumed.
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        final float motion = mOrientation == HORIZONTAL ? ev.getX() : ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mInitialMotion = motion;
                mInitialScroll = currentScroll();
                mIsBeingDragged = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    int max = (mAdapter.getCount() - 1) * pageSize();
                    // Finger travel moves the offset in the opposite direction and is clamped to
                    // 0..(count − 1) × page size; e.g. start 480 with the finger moving from 300
                    // to 100 gives offset 680.
                    int value = (int) (mInitialScroll + mInitialMotion - motion);
                    scrollToPage(Math.max(0, Math.min(max, value)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    float delta = mInitialMotion - motion;
                    int item = mCurItem;
                    // A finger moving left or up by more than a third of a page advances, and the
                    // reverse goes back. E.g. with page 480 the threshold is 160, so delta 200
                    // goes to the next page; setCurrentItem clamps past the ends.
                    if (delta > pageSize() / 3f) {
                        item++;
                    } else if (-delta > pageSize() / 3f) {
                        item--;
                    }
                    setCurrentItem(item, true);
                }
                break;
        }
        return true;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.position = mCurItem;
        if (mAdapter != null) {
            ss.adapterState = mAdapter.saveState();
        }
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State of another type goes to the superclass unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // With an adapter, the state is applied now and the page is jumped to without animation.
        // Otherwise it waits in the mRestored fields for setAdapter.
        if (mAdapter != null) {
            mAdapter.restoreState(ss.adapterState, ss.loader);
            setCurrentItem(ss.position, false);
        } else {
            mRestoredCurItem = ss.position;
            mRestoredAdapterState = ss.adapterState;
            mRestoredClassLoader = ss.loader;
        }
    }

    /**
     * 保存的翻页状态：当前页和适配器自己的状态
     */
    public static class SavedState extends BaseSavedState {
        int position;
        Parcelable adapterState;
        ClassLoader loader;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in);
            // Falls back to this class's loader, so readParcelable can still resolve the adapter
            // state's class.
            if (loader == null) {
                loader = getClass().getClassLoader();
            }
            // Reads in the same order writeToParcel writes: position, then adapter state. The
            // loader itself is not written and is kept from this argument.
            position = in.readInt();
            adapterState = in.readParcelable(loader);
            this.loader = loader;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
            out.writeParcelable(adapterState, flags);
        }

        @SuppressWarnings("unchecked")
        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
    }
}
