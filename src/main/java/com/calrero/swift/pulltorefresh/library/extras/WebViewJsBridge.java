/*
 * Holds the owning PullToRefreshWebView2, which exposes this object to page script as ptr.
 */
package com.calrero.swift.pulltorefresh.library.extras;

final class WebViewJsBridge
{
    final PullToRefreshWebView2 webView;

    WebViewJsBridge(PullToRefreshWebView2 paramPullToRefreshWebView)
    {
        this.webView = paramPullToRefreshWebView;
    }
}
