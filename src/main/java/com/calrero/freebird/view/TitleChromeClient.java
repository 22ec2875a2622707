/*
 * Chrome client for a BaseWebView. It lets the WebView handle JavaScript alerts in the usual way
 * and copies a page title into the action bar when the view has no fixed title.
 */
package com.calrero.freebird.view;

import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;

class TitleChromeClient extends WebChromeClient {
    final BaseWebView webView;

    TitleChromeClient(BaseWebView p) {
        webView = p;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		// Returning false leaves the alert to the WebView's default handling.
		return false;
	}

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Runs only when appTitle is empty and the page title is not. The view's context must be a
        // BaseActivity, or the cast throws.
        if (TextUtils.isEmpty(webView.appTitle) && !TextUtils.isEmpty(title)) {
            ActionBarHelper.setupTitleBarWithBack(webView.context, ((BaseActivity) webView.context).getSupportActionBar(), title, true, R.layout.activity_actionbar_none);
        }
    }
}
