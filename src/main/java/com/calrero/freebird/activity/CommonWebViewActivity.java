/*
 * Shows a web page in a BaseWebView, with an optional submit bar, and exposes the
 * JavaScript-annotated methods to the page under the name lebanban. initData reads the options
 * from the intent, builds the action bar and the web view, and appends a timestamp to non-.html
 * URLs. It then either loads the URL directly or first sends a request whose callback receives the
 * response. The back button and the hardware keys share one navigation rule built from pendingUrl,
 * finishOnBack and the web history. JavaScript calls are posted to the UI thread as Runnables, and
 * a CloseWebEvent finishes the activity.
 */
package com.calrero.freebird.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.event.CloseWebEvent;
import com.calrero.freebird.listener.WebViewCallback;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.freebird.view.BaseWebView;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.RequestFactory;

public class CommonWebViewActivity extends BaseActivity implements View.OnClickListener,WebViewCallback {
	
	// webview
	BaseWebView webView;
	
	/** 提交按钮的父布局 */
	private LinearLayout submitLayout;
	
	private Button submitButton;

    /**
     * Read from the webTitle extra and used for both the action bar and the web view's app title.
     */
    private String title;
    
	// internal parameter
	String webUrl;
    /**
     * When non-empty, the next back press loads this URL and clears it instead of navigating back.
     */
    String pendingUrl;
    
	/**
	 * Sent by initData when checkProtocol is true; its response is parsed as SignInResult.
	 */
	private BaseRequest<?> signInRequest;
	
    // framework parameters
    boolean finishOnBack=false;

    /**
     * From the isShowClose extra; it decides whether the menu text works as a close button.
     */
    private boolean showClose = true;          // webview用
    /**
     * From the isCheck extra, default true; when true, the page is not loaded directly and the
     * request is sent instead.
     */
    private boolean checkProtocol=true;
	/**
	 * From the isGoBackToMain extra, default false.
	 */
	boolean goBackToMain = false;
	
	/**
	 * From the isShebao extra; only when true is the submit bar shown and wired.
	 */
	private boolean isShebao = false;
	
	/**
	 * Request created with the submit callback; its response is parsed as BaseBeanResult.
	 */
	BaseRequest<?> baseRequest;
	/**
	 * category and kind come from the intent and both default to 1.
	 */
	int category;
	int kind;
	
	/**
	 * From the showaction extra; false hides the action bar completely.
	 */
	private boolean showActionBar = true;
	
	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		view =  inflater.inflate(R.layout.activity_protocal, container,false);
		showActionBar = getIntent().getBooleanExtra("showaction", true);
		// onDestroy removes this registration; onEventMainThread needs it to receive
		// CloseWebEvent.
		EventBus.getInstance().register(this);
		return view;
	}

	@Override
	public void initData() {
		if(signInRequest == null){
	        signInRequest = RequestFactory.getInstance().createRequest(new CommonWebViewLoadCallback(this), SignInResult.class);
		}
		if(baseRequest == null) {
			baseRequest = RequestFactory.getInstance().createRequest(new CommonWebViewSubmitCallback(this), BaseBeanResult.class);
		}
		setSwipeBackEnable(false);
		if(getIntent()!=null){
			webUrl = getIntent().getStringExtra("webUrl");
		    title = getIntent().getStringExtra("webTitle");
		    
		    showClose=getIntent().getBooleanExtra("isShowClose", true);
		    checkProtocol = getIntent().getBooleanExtra("isCheck", true);
		    goBackToMain = getIntent().getBooleanExtra("isGoBackToMain", false);
		    isShebao = getIntent().getBooleanExtra("isShebao", false);
		    category = getIntent().getIntExtra("category", 1);
		    kind = getIntent().getIntExtra("kind" , 1);
		}
		setupActionBar(title);
		webView = (BaseWebView) view.findViewById(R.id.webview);
		submitLayout = (LinearLayout) view.findViewById(R.id.ll_submit);
		submitButton = (Button) view.findViewById(R.id.btn_submit);
		if(isShebao) {
			submitLayout.setVisibility(View.VISIBLE);
			submitButton.setOnClickListener(new ShowDialogClickListener(CommonWebViewActivity.this));
		} else {
			submitLayout.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(title)) {
			webView.setAppTitle(title);
		}
		webView.setWebViewClient(this);
		webView.setWebChromeClient(new CommonWebChromeClient(this));
		// Only methods marked @JavascriptInterface are reachable from page scripts on API 17 and
		// later.
		webView.addJavascriptInterface(this, "lebanban");
		initWebview();
		// Gives each load a distinct URL: a URL that already has a query gets "&t=" plus the
		// current milliseconds, any other gets "?t=" plus them, and URLs ending in .html are left
		// as they are.
		if (!webUrl.endsWith(".html")) {
			if (webUrl != null && webUrl.indexOf("?") != -1) {
				webUrl = webUrl + "&t=" + System.currentTimeMillis();
			} else {
				webUrl = webUrl + "?t=" + System.currentTimeMillis();
			}
		}
		if (checkProtocol) {
			FreebirdRequests.getRecordSummary(signInRequest);
		} else {
			webView.loadUrl(webUrl);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().unregister(this);
	}
	
	
	public void onEventMainThread(CloseWebEvent event) {
		if(event!=null){
			this.finish();	
		}
	}

	public void initWebview() {
		// Below API 19, images are blocked while the page loads and switched on in
		// doOnPageFinished; from API 19 on, they load from the start.
		if (Build.VERSION.SDK_INT >= 19) {
			webView.getSettings().setLoadsImagesAutomatically(true);
		} else {
			webView.getSettings().setLoadsImagesAutomatically(false);
		}
	}

	final void setupActionBar(String title) {
		if (showActionBar) {
			ActionBarHelper.setupTitleBarWithBack(CommonWebViewActivity.this, this.getSupportActionBar(), title, true,
					R.layout.activity_actionbar_text);
			View functionMenu = this.getSupportActionBar().getCustomView();
			TextView madeSure = (TextView) functionMenu.findViewById(R.id.tv_menu);
			// With showClose false, the menu item is disabled and keeps the layout's own text.
			if (showClose) {
				madeSure.setEnabled(true);
				madeSure.setText("关闭");
				madeSure.setOnClickListener(new CommonWebViewBackListener(this));
			} else {
				madeSure.setEnabled(false);
			}
			ImageButton backBtn = (ImageButton) this.getSupportActionBar().getCustomView()
					.findViewById(R.id.ib_menu_back);
			// The back arrow is routed to onClick and shares the back navigation rule.
			backBtn.setOnClickListener(this);
		} else {
			this.getSupportActionBar().hide();
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void doShouldOverrideUrlLoading() {
		
	}

	@Override
	public void doOnPageStarted() {
		
	}

	@Override
	public void doOnPageFinished() {
		// Turns images back on after a page finishes, which covers the case where initWebview
		// disabled them below API 19.
		if (webView.getSettings().getLoadsImagesAutomatically() == false) {
			webView.getSettings().setLoadsImagesAutomatically(true);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ib_menu_back: 
			// Order of checks: a pending URL is loaded first; then finishOnBack closes the screen;
			// then the web history goes back one step; and only with no history does the activity
			// finish.
			if (!TextUtils.isEmpty(pendingUrl)) {
				webView.loadUrl(pendingUrl);
				pendingUrl = "";
			} else {
				if (finishOnBack) {
					finishActivity(CommonWebViewActivity.this);
				} else {
					if (webView.canGoBack()) {
						webView.goBack();
						finishOnBack = false;
					} else {
						finishActivity(CommonWebViewActivity.this);
					}
				}
			}
			break;
		case R.id.tv_menu:// 关闭
			finishActivity(CommonWebViewActivity.this);
			break;
		// These two ids call finish directly rather than finishActivity.
		case R.id.im_close:
		case R.id.ll_msg:
			CommonWebViewActivity.this.finish();
			break;
		}
	}

    @JavascriptInterface
    public void jscallback(boolean hasRealname, final String title, String backUrl){
    	// Calls from page scripts do not arrive on the UI thread, so this method and the ones
    	// below only post a Runnable that carries their arguments.
    	runOnUiThread(new SetWebStateRunnable(this, backUrl, hasRealname, title));
    }
    
    @JavascriptInterface
    public void jsgoscanfile(final int type, final String url) {
    	runOnUiThread(new UploadPicturesRunnable(this, type, url));
    }
	
	@JavascriptInterface
	public void jsgochat(final String cui, final String uphoto, final String uName) {
		runOnUiThread(new StartChatRunnable(this, cui, uName, uphoto));
		
	}
	@JavascriptInterface
    public void jsgochatcui(final String cui, final String uphoto,final String uName, final String message) {
		runOnUiThread(new StartChatWithContentRunnable(this, cui, uName, uphoto, message));
	}
	
	@JavascriptInterface
	public void jsclosepage() {
		runOnUiThread(new FinishActivityRunnable(this));
	}
	
	@JavascriptInterface
	public void jsnewwuxian(final String id) {
		runOnUiThread(new CommonWebViewOpenSheBaoRunnable(this, id));
	}
	
	@JavascriptInterface
	public void jssignin(final String data) {
		runOnUiThread(new CommonWebViewOpenHomeRunnable(this, data));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		 // Volume keys keep their default behaviour. Every other key code runs the same back
		 // navigation as the back arrow and returns true, which consumes the event.
		 boolean isReturn = true;
		/**
		 * 点击音量键不响应back事件
		 */
		if(keyCode==KeyEvent.KEYCODE_VOLUME_DOWN || keyCode==KeyEvent.KEYCODE_VOLUME_UP){
			isReturn=super.onKeyDown(keyCode, event);
		}else{
			if (!TextUtils.isEmpty(pendingUrl)) {
				webView.loadUrl(pendingUrl);
				pendingUrl = "";
			} else {
				if (finishOnBack) {
					finishActivity(CommonWebViewActivity.this);
				} else {
					if (webView.canGoBack()) {
						webView.goBack();
						finishOnBack = false;
					} else {
						finishActivity(CommonWebViewActivity.this);
					}
				}
			}
		}
		return isReturn;
	}

	
	
}
