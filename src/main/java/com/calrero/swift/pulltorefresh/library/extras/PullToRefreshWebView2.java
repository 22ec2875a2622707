/*
 * Adds a page-script bridge to the pull-to-refresh web view. The web view it builds exposes a
 * WebViewJsBridge to page script as ptr. Each readiness check asks the page to run a function,
 * then returns an atomic flag. Both flags start false, so a pull is refused until true is stored
 * in them.
 */
package com.calrero.swift.pulltorefresh.library.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import com.calrero.swift.pulltorefresh.library.PullToRefreshWebView;

import java.util.concurrent.atomic.AtomicBoolean;

public class PullToRefreshWebView2 extends PullToRefreshWebView
{
    private final AtomicBoolean pullDownReady;

    private final AtomicBoolean pullUpReady;

    private WebViewJsBridge jsBridge;

    @Override
    protected View createRefreshableView(Context paramContext, AttributeSet paramAttributeSet)
    {
        return createWebView(paramContext, paramAttributeSet);
    }

    public PullToRefreshWebView2(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
        pullDownReady = new AtomicBoolean(false);
        pullUpReady = new AtomicBoolean(false);
    }

    @Override
    protected WebView createWebView(Context paramContext, AttributeSet paramAttributeSet)
    {
        WebView webView = super.createWebView(paramContext, paramAttributeSet);
        this.jsBridge = new WebViewJsBridge(this);
        // Page script reaches the bridge as the global ptr. It is registered before the view is
        // returned, so it is in place before any page loads.
        webView.addJavascriptInterface(this.jsBridge, "ptr");
        return webView;

    }

    @Override
    protected boolean isReadyForPullDown()
    {
        ((WebView) getRefreshableView()).loadUrl("javascript:isReadyForPullDown();");
        // A javascript: URL passed to loadUrl returns before the script runs, so this returns the
        // flag's value from before this call.
        return this.pullDownReady.get();
    }

    @Override
    protected boolean isReadyForPullUp()
    {
        ((WebView) getRefreshableView()).loadUrl("javascript:isReadyForPullUp();");
        return this.pullUpReady.get();
    }
}
