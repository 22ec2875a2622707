/*
 * Supplies a plain ListView as the refreshable view for PullToRefreshAdapterViewBase. Every
 * constructor only forwards its arguments, so mode, animation style and XML attributes are all
 * handled by the base class.
 */
package com.calrero.swift.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可下拉（上拉）刷新的列表
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The same attributes given to the wrapper also go to the ListView, so it reads its own
        // XML settings too.
        ListView lv = new ListView(context, attrs);
        // 布局里的 id 留给外面的容器
        lv.setId(android.R.id.list);
        return lv;
    }
}
