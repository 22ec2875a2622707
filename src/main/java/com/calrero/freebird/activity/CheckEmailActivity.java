/*
 * Shows the user's company e-mail address and can start a verification step through a message
 * handler. initData reads the address, a verification URL, a company ID and a validation ID from
 * the intent. It builds two requests, one with CheckEmailSendCallback and one with
 * CheckEmailVerifyCallback, and both parse into SignInResult. When a URL is present, initData
 * posts message 1 to CheckEmailHandler. A text button is wired to ResendEmailClickListener, and
 * onDestroy drops any pending message so that nothing is delivered after the screen is gone.
 */
package com.calrero.freebird.activity;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.RequestFactory;

/**
 * 验证企业邮箱
 *
 */

public class CheckEmailActivity extends BaseActivity {
   //定义控件
	private TextView resendButton;
	private TextView emailText;
    /**
     * Filled from the intent in initData. Any of these is null when the caller did not pass that
     * extra.
     */
    String email,url,emailValidateId,compId;
	BaseRequest<?> emailRequest;
 /**
  * 初始化视图
  */
	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		// 禁止侧滑

		setSwipeBackEnable(false);
		view = inflater.inflate(R.layout.activity_check_email, container,
				false);

		ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(),
				"验证企业邮箱", true, R.layout.activity_actionbar_none);

		initViews();
		return view;

	}
    /**
     * 初始化视图
     */
	private void initViews() {
		resendButton = (TextView) view.findViewById(R.id.btn_resend_email);
		emailText =  (TextView) view.findViewById(R.id.tv_my_email_address);
		
		resendButton.setOnClickListener(new ResendEmailClickListener(this));
	}

 /**
  * 初始化数据
  */
	@Override
	public void initData() {

		// Both requests are made lazily and then kept, so a second call to initData reuses them
		// instead of building new ones.
		if (emailRequest == null) {
			emailRequest = RequestFactory.getInstance().createRequest(
					new CheckEmailSendCallback(this), SignInResult.class);
		}
		if (client == null) {
			client = RequestFactory.getInstance().createRequest(
					new CheckEmailVerifyCallback(this), SignInResult.class);
		}

		email = getIntent().getStringExtra("email");
		//邮箱验证地址
	    url = getIntent().getStringExtra("url");
	    //公司ID
	    compId = getIntent().getStringExtra("comp_id");
	    emailValidateId = getIntent().getStringExtra("email_validate_id");
		//验证地址不为空
		if (!"".equals(url) && url != null) {
			// Message 1 is what CheckEmailHandler acts on; onDestroy clears this same code.
			handler.sendEmptyMessage(1);
		}
        //显示邮箱
		emailText.setText(email);
	    
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeMessages(1);
	}

	/**
	 * A field initialiser runs when the activity is constructed, before initUI and initData, so
	 * the handler already exists when initData posts to it.
	 */
	final Handler handler = new CheckEmailHandler(this);

}
