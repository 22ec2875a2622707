package com.calrero.freebird.listener;

/**
 * Webview回调接口
 */
public interface WebViewCallback {
    void doOnPageStarted();

    void doOnPageFinished();

    void doShouldOverrideUrlLoading();
}
