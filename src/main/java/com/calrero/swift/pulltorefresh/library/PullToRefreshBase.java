/*
 * Stacks an optional header, a FrameLayout holding the refreshable view, and an optional footer in
 * a vertical LinearLayout. onMeasure sizes the header and footer and hides them with negative
 * padding. Touch handling first decides, in onInterceptTouchEvent, whether a vertical drag begins
 * at an end the subclass reports as ready. From then on onTouchEvent scrolls the whole container
 * and moves State through RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING via setState.
 * setState updates the active LoadingLayout, animates the scroll with a Scroller posted each
 * frame, and calls the listener.
 */
package com.calrero.swift.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 下拉（上拉）刷新容器：头部、可刷新的视图、尾部竖直排列，头部和尾部用负的 padding 藏起来。
 * 在可刷新视图到顶（到底）时拉动，整个容器随手指滚动；拉出的距离超过头部（尾部）内容的高度后松手即开始刷新，
 * 调用 {@link OnRefreshListener2}，直到 {@link #onRefreshComplete()} 才收回。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** 手指移动距离与容器滚动距离之比 */
    static final float FRICTION = 2.0f;
    /**
     * Length in milliseconds of both the scroll back to rest and the scroll to the refreshing
     * position.
     */
    static final int SMOOTH_SCROLL_DURATION_MS = 200;

    /**
     * RELEASE_TO_REFRESH is reached only from PULL_TO_REFRESH, and REFRESHING only from
     * RELEASE_TO_REFRESH on finger up.
     */
    private enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    /**
     * Minimum vertical movement in pixels before a move counts as a drag.
     */
    private final int mTouchSlop;
    private float mLastMotionX, mLastMotionY;
    /**
     * Y of the ACTION_DOWN; pull distance is measured from here, including the slop movement.
     */
    private float mInitialMotionY;
    private boolean mIsBeingDragged = false;
    private State mState = State.RESET;
    /**
     * mMode is the configured direction. mCurrentMode is the direction of the current or last
     * drag, and it decides which layout setState drives.
     */
    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode = Mode.PULL_FROM_START;

    T mRefreshableView;
    private final FrameLayout mRefreshableViewWrapper;
    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;
    private final Scroller mScroller;

    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null, Mode.PULL_FROM_START, AnimationStyle.ROTATE);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        this(context, attrs, Mode.PULL_FROM_START, AnimationStyle.ROTATE);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, null, mode, AnimationStyle.ROTATE);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        this(context, null, mode, animStyle);
    }

    @SuppressWarnings("unchecked")
    private PullToRefreshBase(Context context, AttributeSet attrs, Mode mode, AnimationStyle animStyle) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // Reads touch slop in pixels for this device's density.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
        mMode = mode;

        // 布局里写在本视图上的属性（背景、分割线等）同样交给可刷新的视图
        mRefreshableView = (T) createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Uses super.addView, because this class's addView sends children into the refreshable
        // view instead.
        super.addView(mRefreshableViewWrapper, -1, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mHeaderLayout = new LoadingLayout(context, true, animStyle);
        mFooterLayout = new LoadingLayout(context, false, animStyle);
        // At construction getHeight() is 0, so padding stays 0 until the first onMeasure gives
        // real sizes.
        updateUIForMode();
    }

    /**
     * 布局里写在本视图里面的子视图放进可刷新的视图
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        T refreshableView = getRefreshableView();
        // Only a ViewGroup refreshable view can take children; any other view type throws.
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        // Rebuilds header and footer only when the mode really changes.
        if (mode != mMode) {
            mMode = mode;
            updateUIForMode();
        }
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /**
     * 返回设置头部（includeStart）和/或尾部（includeEnd）文字的代理
     */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        // A new proxy on each call, holding only the layouts asked for.
        if (includeStart) {
            proxy.addLayout(mHeaderLayout);
        }
        if (includeEnd) {
            proxy.addLayout(mFooterLayout);
        }
        return proxy;
    }

    /**
     * 刷新结束：头部（尾部）收回
     */
    public final void onRefreshComplete() {
        // Ignored unless a refresh is running. It resets and scrolls the container back to 0.
        if (mState == State.REFRESHING) {
            setState(State.RESET);
        }
    }

    /** 创建可刷新的视图 */
    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    /** 可刷新的视图已在顶部，可以下拉 */
    protected abstract boolean isReadyForPullDown();

    /** 可刷新的视图已在底部，可以上拉 */
    protected abstract boolean isReadyForPullUp();

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // Masked pointer actions are not matched; only plain CANCEL and UP end a drag here.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once a drag has started, every later event except DOWN goes to onTouchEvent.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // 刷新时不让可刷新的视图滚动
                if (mState == State.REFRESHING) {
                    // Interception also stops the child list from scrolling during a refresh.
                    return true;
                }
                if (isReadyForPull()) {
                    final float y = event.getY(), x = event.getX();
                    // mLastMotionY is not updated before a drag starts, so diff builds up from the
                    // DOWN point until it passes the slop.
                    final float diff = y - mLastMotionY;
                    final float oppositeDiff = x - mLastMotionX;
                    final float absDiff = Math.abs(diff);
                    // Vertical movement must exceed the slop and also the horizontal movement, so
                    // horizontal swipes reach the child.
                    if (absDiff > mTouchSlop && absDiff > Math.abs(oppositeDiff)) {
                        // diff >= 1 means the finger moved down. With BOTH, the direction of the
                        // movement decides the mode.
                        if (mMode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullDown()) {
                            mLastMotionY = y;
                            mLastMotionX = x;
                            mIsBeingDragged = true;
                            mCurrentMode = Mode.PULL_FROM_START;
                        } else if (mMode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullUp()) {
                            mLastMotionY = y;
                            mLastMotionX = x;
                            mIsBeingDragged = true;
                            mCurrentMode = Mode.PULL_FROM_END;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                if (isReadyForPull()) {
                    // Records the start only when some end is ready; otherwise older positions
                    // remain.
                    mLastMotionY = mInitialMotionY = event.getY();
                    mLastMotionX = event.getX();
                    mIsBeingDragged = false;
                }
                break;
            }
        }
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Consumes every event during a refresh, so no new pull can start.
        if (mState == State.REFRESHING) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    mLastMotionX = event.getX();
                    pullEvent();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                if (isReadyForPull()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mLastMotionX = event.getX();
                    // Returns true so later events come here even when no child takes the DOWN,
                    // such as over an empty list.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // A refresh starts only when the pull passed the threshold and a listener
                    // exists, since setState calls that listener.
                    if (mState == State.RELEASE_TO_REFRESH && mOnRefreshListener2 != null) {
                        setState(State.REFRESHING);
                    } else {
                        // Any other release scrolls the container back to 0.
                        setState(State.RESET);
                    }
                    return true;
                }
                break;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the height from the measure spec, since getHeight() is stale until layout.
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        refreshLoadingViewsSize(height);
        // 可刷新的视图占满整个容器
        mRefreshableViewWrapper.getLayoutParams().height = height;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private boolean isReadyForPull() {
        switch (mMode) {
            case PULL_FROM_START:
                return isReadyForPullDown();
            case PULL_FROM_END:
                return isReadyForPullUp();
            default:
                // With BOTH, either end being ready is enough to track a DOWN.
                return isReadyForPullUp() || isReadyForPullDown();
        }
    }

    private int getMaximumPullScroll() {
        // Half the container height, for example 500 for a height of 1000.
        return Math.round(getHeight() / FRICTION);
    }

    /** 头部和尾部比最大拉动距离略高，用负的 padding 藏在容器外 */
    private void refreshLoadingViewsSize(int height) {
        // For height 1000: round(500) = 500, times 1.2 gives 600. Each shown layout is 600 tall,
        // with padding -600, which is more than the maximum scroll of 500.
        final int maximumPullScroll = (int) (Math.round(height / FRICTION) * 1.2f);
        int pTop = 0, pBottom = 0;
        if (mMode.showHeaderLoadingLayout()) {
            mHeaderLayout.getLayoutParams().height = maximumPullScroll;
            pTop = -maximumPullScroll;
        }
        if (mMode.showFooterLoadingLayout()) {
            mFooterLayout.getLayoutParams().height = maximumPullScroll;
            pBottom = -maximumPullScroll;
        }
        // The padding of a hidden end stays 0, so no empty space is reserved for it.
        setPadding(getPaddingLeft(), pTop, getPaddingRight(), pBottom);
    }

    private void updateUIForMode() {
        // Removes a layout only if this view is its parent, so adding it again never throws for a
        // view that already has a parent.
        if (this == mHeaderLayout.getParent()) {
            removeViewInLayout(mHeaderLayout);
        }
        if (mMode.showHeaderLoadingLayout()) {
            // Index 0 puts the header above the wrapper, and -1 puts the footer after it.
            super.addView(mHeaderLayout, 0, new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (this == mFooterLayout.getParent()) {
            removeViewInLayout(mFooterLayout);
        }
        if (mMode.showFooterLoadingLayout()) {
            super.addView(mFooterLayout, -1, new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        refreshLoadingViewsSize(getHeight());
        // With BOTH, the real direction is chosen later, at drag start.
        mCurrentMode = (mMode != Mode.BOTH) ? mMode : Mode.PULL_FROM_START;
    }

    /** 随手指滚动，并在越过头部（尾部）内容高度时切换状态 */
    private void pullEvent() {
        final int newScrollValue;
        final int itemDimension;
        final LoadingLayout layout;
        if (mCurrentMode == Mode.PULL_FROM_END) {
            // Footer pulls scroll positive and header pulls scroll negative. The clamp to 0 keeps
            // a pull that reverses past its start from scrolling the other way.
            newScrollValue = Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION);
            itemDimension = mFooterLayout.getContentSize();
            layout = mFooterLayout;
        } else {
            // Example: initial 100, last 300 gives min(-200, 0) = -200, and dividing by 2 gives a
            // scroll of -100.
            newScrollValue = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
            itemDimension = mHeaderLayout.getContentSize();
            layout = mHeaderLayout;
        }
        final int maximumPullScroll = getMaximumPullScroll();
        // Clamped to plus or minus the maximum, for example 500 for a height of 1000, so the
        // layout never scrolls past its own height.
        scrollTo(0, Math.min(maximumPullScroll, Math.max(-maximumPullScroll, newScrollValue)));

        if (newScrollValue != 0) {
            // The example scroll of -100 with a content height of 80 gives scale 1.25. The state
            // then moves from PULL_TO_REFRESH to RELEASE_TO_REFRESH because 80 < 100.
            layout.onPull(Math.abs(newScrollValue) / (float) itemDimension);
            // Dropping back to the content height or less returns to PULL_TO_REFRESH. The first
            // move from RESET enters that state only when within the height.
            if (mState != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
                setState(State.PULL_TO_REFRESH);
            } else if (mState == State.PULL_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    private void setState(State state) {
        mState = state;
        final LoadingLayout layout = mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
        switch (state) {
            case RESET:
                mIsBeingDragged = false;
                // Both layouts are reset, because the mode may have changed since the last drag.
                mHeaderLayout.reset();
                mFooterLayout.reset();
                smoothScrollTo(0);
                break;
            case PULL_TO_REFRESH:
                layout.pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                layout.releaseToRefresh();
                break;
            case REFRESHING:
                layout.refreshing();
                // 停在刚好露出头部（尾部）内容的位置
                smoothScrollTo(mCurrentMode == Mode.PULL_FROM_END
                        ? mFooterLayout.getContentSize() : -mHeaderLayout.getContentSize());
                if (mCurrentMode == Mode.PULL_FROM_END) {
                    // The listener is non-null here, because onTouchEvent enters REFRESHING only
                    // when it is set.
                    mOnRefreshListener2.onPullUpToRefresh(this);
                } else {
                    mOnRefreshListener2.onPullDownToRefresh(this);
                }
                break;
        }
    }

    private void smoothScrollTo(int scrollValue) {
        // Stops any scroll in progress so the new one starts from the current position.
        mScroller.forceFinished(true);
        mScroller.startScroll(0, getScrollY(), 0, scrollValue - getScrollY(), SMOOTH_SCROLL_DURATION_MS);
        // Removes any posted step so that only one runnable drives the Scroller.
        removeCallbacks(mSmoothScrollRunnable);
        postOnAnimation(mSmoothScrollRunnable);
    }

    /** 每一帧滚动一步，直到滚到目标位置 */
    private final Runnable mSmoothScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Returns false once the Scroller finishes, which ends the per-frame chain.
            if (mScroller.computeScrollOffset()) {
                scrollTo(0, mScroller.getCurrY());
                postOnAnimation(this);
            }
        }
    };

    /**
     * 下拉、上拉刷新的回调
     */
    public interface OnRefreshListener2<V extends View> {

        /** 从顶部拉出头部后松手 */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /** 从底部拉出尾部后松手 */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * 列表滚动到最后一项的回调
     */
    public interface OnLastItemVisibleListener {

        /**
         * PullToRefreshAdapterViewBase calls this when scrolling becomes idle while the end of the
         * list is showing.
         */
        void onLastItemVisible();
    }
}
