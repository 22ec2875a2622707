/*
 * A no-op OnScrollListener tied to one BasePullListView; attaching it changes nothing about
 * scrolling.
 */
package com.calrero.freebird.view;

import android.widget.AbsListView;

/**
 * Scroll listener of the pull list whose callbacks do nothing; the list handles paging through its
 * pull listeners.
 */
class ScrollListener implements AbsListView.OnScrollListener {
    final BasePullListView view;

    ScrollListener(BasePullListView p) {
        view = p;
    }

    /**
     * Left empty, so idle or fling states trigger no loading here.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
