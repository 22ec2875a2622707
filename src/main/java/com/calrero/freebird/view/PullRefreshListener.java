package com.calrero.freebird.view;

import android.widget.ListView;

import com.calrero.swift.pulltorefresh.library.PullToRefreshBase;

/**
 * Sends pull-to-refresh events to the owning list: a pull down reloads from page 0, a pull up moves
 * to the next page.
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final BasePullListView view;

    /**
     * 构造方法
     *
     * @param p 父容器
     */
    PullRefreshListener(BasePullListView p) {
        view = p;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // listView head
        view.currentPage = 0;  //重置页码
        view.listener.loadFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // listView foot
        view.currentPage++;  //加载下一页
        view.listener.loadNextPage();
    }
}
