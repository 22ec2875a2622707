/*
 * Last-item-visible listener for a BasePullListView that ignores the event; it only holds the list
 * view reference.
 */
package com.calrero.freebird.view;

/**
 * Last-item listener that does nothing.
 */
class PullNoOpListener implements com.calrero.swift.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
    final BasePullListView view;

    PullNoOpListener(BasePullListView p) {
        view = p;
    }

    @Override
    public void onLastItemVisible() {

    }
}
