package com.calrero.freebird.view;

/**
 * Listener for k whose a() does nothing.
 */
class PullNoOpListener implements com.calrero.swift.pulltorefresh.library.k {
    final BasePullListView view;

    PullNoOpListener(BasePullListView p) {
        view = p;
    }

    @Override
    public void a() {

    }
}
