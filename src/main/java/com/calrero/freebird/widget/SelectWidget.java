/*
 * Binds a SelectAdapter to the pull-to-refresh list with id select_listview in the given
 * activity's content view, and lets callers replace its strings. The context must be an Activity
 * whose layout already holds that list, since the lookup runs in the constructor.
 */
package com.calrero.freebird.widget;

import android.app.Activity;
import android.content.Context;

import com.calrero.freebird.R;
import com.calrero.freebird.adapter.SelectAdapter;
import com.calrero.swift.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class SelectWidget {


    private final Activity mActivity;

    private PullToRefreshListView mList;
    private SelectAdapter mAdapter;

    public SelectWidget(Context context) {
        this.mActivity = (Activity) context;
        initView();
    }

    public void initData(List<String> data) {
        mAdapter.setData(data);
        mAdapter.notifyDataSetChanged();

    }

    private void initView() {
        mList = (PullToRefreshListView) mActivity.findViewById(R.id.select_listview);
        mAdapter = new SelectAdapter(mActivity);
        mList.setAdapter(mAdapter);

    }
}
