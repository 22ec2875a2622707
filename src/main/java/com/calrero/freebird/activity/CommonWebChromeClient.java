/*
 * Chrome client for the shared web view screen that passes each received page title to the
 * activity's action bar.
 */
package com.calrero.freebird.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CommonWebChromeClient extends WebChromeClient {

    final CommonWebViewActivity activity;

    CommonWebChromeClient(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        // Returning false leaves JavaScript alert() calls to the WebView's default handling.
        return false;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        activity.setupActionBar(title);
    }
}
