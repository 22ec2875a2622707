/*
 * Activity that shows a WebView from webview_layout and loads a bundled HTML asset with JavaScript
 * enabled.
 */
package com.calrero.freebird.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.calrero.freebird.R;

public class NoNetWebView extends Activity{
	private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        webView = (WebView)findViewById(R.id.webview);
        // JavaScript is switched on before loading so the asset page's scripts run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/columnCylinders.html");
     }
}
