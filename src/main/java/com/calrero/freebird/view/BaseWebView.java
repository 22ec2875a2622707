/*
 * WebView that, on construction, enables cookies and sets two cookies for UrlConfig.webHost, one
 * with the app version code and one with the session key. It then syncs them through
 * CookieSyncManager. It also enables JavaScript, DOM storage and database storage, and installs a
 * TitleChromeClient built with this view. appTitle is a plain value read and written through its
 * getter and setter.
 */
package com.calrero.freebird.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.calrero.freebird.listener.WebViewCallback;
import com.calrero.freebird.util.UrlConfig;
import com.calrero.swift.request.RequestHelper;
import com.calrero.swift.util.SessionStore;

public class BaseWebView
				extends WebView
{
	String						appTitle;
	
	Context						context;

	public BaseWebView(
					Context context,
					AttributeSet attrs,
					int defStyle)
	{
		super(context, attrs, defStyle);
		configure(context);
	}

	public BaseWebView(
					Context context,
					AttributeSet attrs)
	{
		super(context, attrs);
		configure(context);
	}

	public BaseWebView(
					Context context)
	{
		super(context);
		configure(context);
	}

	/**
	 * Every constructor calls this after super, so each instance sets the cookies again; the
	 * session key is read at the moment the view is built.
	 */
	@SuppressLint("SetJavaScriptEnabled") private void configure(Context context)
	{
		this.context = context;
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setCookie(UrlConfig.webHost, "version_code=" + RequestHelper.getVersionCode(this.context));
		cookieManager.setCookie(UrlConfig.webHost, "fb_auth=" + SessionStore.getSessionKey(this.context));
		if (Build.VERSION.SDK_INT > 19)
		{
			CookieSyncManager.createInstance(this.context);
			CookieSyncManager.getInstance().sync();
		}
		else
		{
			CookieSyncManager.createInstance(this.context);
			CookieSyncManager.getInstance().sync();
		}

		this.getSettings().setJavaScriptEnabled(true);
		this.setWebChromeClient(new TitleChromeClient(this));
		this.getSettings().setDomStorageEnabled(true);
		this.getSettings().setDatabaseEnabled(true);
	}

	/**
	 * Overload that wraps a WebViewCallback in a CustomWebViewClient and passes it to the
	 * platform's setWebViewClient.
	 */
	public void setWebViewClient(WebViewCallback callback)
	{
		this.setWebViewClient(new CustomWebViewClient(callback));
	}

	public String getAppTitle()
	{
		return this.appTitle;
	}

	public void setAppTitle(String appTitle)
	{
		this.appTitle = appTitle;
	}

}
