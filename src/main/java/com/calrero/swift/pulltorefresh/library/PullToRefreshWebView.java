/*
 * Wraps a WebView, built through the overridable createWebView hook, as the refreshable view. It
 * decides when a pull may start: down at scroll 0, and up once the scaled page content has been
 * scrolled to its end.
 */
package com.calrero.swift.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * 可下拉（上拉）刷新的 WebView。子类可通过 {@link #createWebView} 换用自己的 WebView。
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createWebView(context, attrs);
    }

    protected WebView createWebView(Context context, AttributeSet attrs) {
        WebView webView = new WebView(context, attrs);
        // 布局里的 id 留给外面的容器
        webView.setId(View.NO_ID);
        return webView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        return mRefreshableView.getScrollY() == 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected boolean isReadyForPullUp() {
        // Content height is reported unscaled, so it is multiplied by the zoom scale and floored;
        // e.g. 1000 × 1.5 = 1500 with view 800 makes it ready from scrollY 700.
        float exactContentHeight = (float) Math.floor(mRefreshableView.getContentHeight() * mRefreshableView.getScale());
        return mRefreshableView.getScrollY() >= (exactContentHeight - mRefreshableView.getHeight());
    }
}
