/*
 * Wraps a ScrollView as the refreshable view and tells the base class when a pull may start: down
 * only at the very top, and up only once the view has scrolled to the bottom of its single child.
 */
package com.calrero.swift.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可下拉（上拉）刷新的 ScrollView，布局里写在它里面的内容放进 ScrollView
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs);
        // 布局里的 id 留给外面的容器
        scrollView.setId(View.NO_ID);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullUp() {
        View scrollViewChild = mRefreshableView.getChildAt(0);
        if (scrollViewChild != null) {
            // The bottom is reached when scrollY covers the child height minus the viewport; e.g.
            // child 1500 and view 800 make it ready from scrollY 700. With no child, pull-up is
            // never allowed.
            return mRefreshableView.getScrollY() >= (scrollViewChild.getHeight() - mRefreshableView.getHeight());
        }
        return false;
    }
}
