/*
 * Applies one label or refresh-state change to every LoadingLayout it holds. It lets callers of
 * PullToRefreshBase set header and footer text without touching the layouts directly.
 */
package com.calrero.swift.pulltorefresh.library;

import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 把文字设置同时交给头部和尾部
 */
public class LoadingLayoutProxy implements ILoadingLayout {

    /**
     * The set ignores a layout added twice and keeps insertion order, so the header is updated
     * before the footer.
     */
    private final Set<LoadingLayout> mLoadingLayouts = new LinkedHashSet<LoadingLayout>();

    LoadingLayoutProxy() {
    }

    void addLayout(LoadingLayout layout) {
        // A null layout is skipped, so the loops never see null.
        if (layout != null) {
            mLoadingLayouts.add(layout);
        }
    }

    @Override
    public void setPullLabel(CharSequence label) {
        for (LoadingLayout layout : mLoadingLayouts) {
            layout.setPullLabel(label);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        for (LoadingLayout layout : mLoadingLayouts) {
            layout.setRefreshingLabel(refreshingLabel);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        for (LoadingLayout layout : mLoadingLayouts) {
            layout.setReleaseLabel(label);
        }
    }

    /**
     * refreshing 为 true 时头部/尾部显示转圈和正在刷新的文字，否则回到拉动时的样子；visible 决定它们是否可见。
     */
    public void setRefreshing(boolean refreshing, boolean visible) {
        for (LoadingLayout layout : mLoadingLayouts) {
            if (refreshing) {
                layout.refreshing();
            } else {
                layout.reset();
            }
            // INVISIBLE rather than GONE keeps each layout's size, so the container's negative
            // padding still lines up.
            layout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
