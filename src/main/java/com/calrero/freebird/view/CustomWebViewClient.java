/*
 * Relays WebView page-start, page-finish and URL-override events to an optional WebViewCallback
 * while keeping the base WebViewClient behaviour. On a load error it replaces the page with a
 * bundled local HTML asset.
 */
package com.calrero.freebird.view;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrero.freebird.listener.WebViewCallback;

public class CustomWebViewClient extends WebViewClient {
    /**
     * May be null; each hook checks it before calling, so the client also works with no listener.
     */
    private final WebViewCallback callback;

    public CustomWebViewClient(WebViewCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (callback != null) {
    		callback.doOnPageFinished();
    	}
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    	 super.onPageStarted(view, url, favicon);
    	 if (callback != null) {
     		callback.doOnPageStarted();
     	}
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
    	// The base result is returned unchanged, so the WebView still decides and loads the URL
    	// itself; the callback is only notified that a navigation happened.
    	boolean rs =  super.shouldOverrideUrlLoading(view, url);
    	if (callback != null) {
    		callback.doShouldOverrideUrlLoading();
    	}
    	return rs;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        //出错时加载本地页面
        view.loadUrl("file:///android_asset/index.html");
    }
}
