/*
 * Keeps no paging state of its own and ignores refreshView, so whatever ends the refresh indicator
 * has to live outside this class.
 */
package com.calrero.freebird.activity;

import android.widget.ListView;

import com.calrero.freebird.presenter.SystemMessagePresenter;
import com.calrero.swift.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulls on ChatSystemMessageActivity's list: down loads the first page again, up the next page.
 */
class SystemMessageRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final SystemMessagePresenter presenter;

    SystemMessageRefreshListener(SystemMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadSystemMessages();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadNextPage();
    }
}
