/*
 * Shows the outcome of scanning a computer-login QR code for social-insurance or housing-fund
 * filing, chosen by the "category" extra. The "type" extra selects one of four states.
 * updateStatusView then sets the text, image, colours and button for that state. initData creates
 * the SignInResult request client once. On success the activity posts CloseWebEvent, and Back
 * returns to CommonWebViewActivity with the web URL it was given.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.event.CloseWebEvent;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.net.request.RequestFactory;

/**
 * PC扫码登录
 */
public class CaptureFinishActivity extends BaseActivity{

    private TextView topTextView,centerTextView;
    private ImageView statusImage;
    private Button actionButton;

    /**
     * Copied from the launching intent in initUI.
     */
    String uuid, sign;
    int type = 0; // 0:非法二维码 1:登录已过期 2:正在登录 3:登录成功
    /**
     * 1 gives the social-insurance title; any other value gives the housing-fund title.
     */
    int category =1;

    String webUrl;
    
    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {

        setSwipeBackEnable(false);
        // 获取二维码链接和分类
        Intent intent = getIntent();
        // A missing "type" extra defaults to 0, the invalid-QR state, and a missing "category"
        // defaults to 1.
        type = intent.getIntExtra("type",0);
        webUrl = intent.getStringExtra("url");
        category = intent.getIntExtra("category",1);
        sign = intent.getStringExtra("sign");
        uuid = intent.getStringExtra("uuid");

        String barTitle = category == 1?"办理五险（社保）":"办理公积金";
        ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(),
                barTitle,
                true, R.layout.activity_actionbar_none);

        view = inflater.inflate(R.layout.activity_capture_finish, container, false);

        topTextView = (TextView)view.findViewById(R.id.tv_top);
        statusImage = (ImageView)view.findViewById(R.id.imageView);
        centerTextView = (TextView)view.findViewById(R.id.tv_center);
        actionButton = (Button)view.findViewById(R.id.btn);
        actionButton.setOnClickListener(new CaptureFinishRetryClickListener(this));

        // Must run after the views above are found, since every case writes to them.
        updateStatusView();
        return view;

    }

    // 更新效果
    final void updateStatusView(){
        // Each case sets the visibility of all four views, so a state fully replaces the previous
        // one. A type outside 0 to 3 leaves the inflated layout unchanged.
        switch (type) {
            case 0:
                // 修改非法二维码
                topTextView.setVisibility(View.GONE);
                statusImage.setImageResource(R.drawable.icon_computer_failed);
                statusImage.setVisibility(View.VISIBLE);
                centerTextView.setText("无法识别的二维码");
                centerTextView.setTextColor(getResources().getColor(R.color.color_e83828));
                centerTextView.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
                break;
            case 1:
                // 修改登录过期
                topTextView.setVisibility(View.VISIBLE);
                topTextView.setText("确认登录");
                topTextView.setTextColor(getResources().getColor(R.color.color_999999));
                statusImage.setImageResource(R.drawable.icon_computer_login);
                statusImage.setVisibility(View.VISIBLE);
                centerTextView.setText("登录已失效，请刷新二维码页面后重新扫码登录");
                centerTextView.setTextColor(getResources().getColor(R.color.color_e83828));
                centerTextView.setVisibility(View.VISIBLE);
                actionButton.setText("重新扫码登录");
                actionButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                // 修改正在登录
                topTextView.setVisibility(View.VISIBLE);
                topTextView.setText("确认登录");
                topTextView.setTextColor(getResources().getColor(R.color.color_submit_yellow));
                statusImage.setImageResource(R.drawable.icon_computer_login);
                statusImage.setVisibility(View.VISIBLE);
                centerTextView.setVisibility(View.GONE);
                actionButton.setText("确认在电脑登录");
                actionButton.setVisibility(View.VISIBLE);

                break;
            case 3:
                // 修改登录成功
            	ActionBarHelper.setupTitleBarWithMenus(this, getSupportActionBar(), 
    	                2, "", 
    	                category == 1?"办理五险（社保）":"办理公积金",
                        2, "关闭"); 

                // 添加一个右上角的关闭
                TextView closeView = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.tv_menu);
                // The success state swaps the title bar for one with a right-hand 关闭 item. It also
                // posts CloseWebEvent and routes that item to CaptureFinishOpenUrlClickListener.
                closeView.setText("关闭");
                EventBus.getDefault().post(new CloseWebEvent()); // 关闭浏览器页面
                closeView.setOnClickListener(new CaptureFinishOpenUrlClickListener(this));

                topTextView.setVisibility(View.VISIBLE);
                topTextView.setText("登录成功");
                topTextView.setTextColor(getResources().getColor(R.color.color_submit_yellow));
                statusImage.setImageResource(R.drawable.icon_computer_login_susseed);
                statusImage.setVisibility(View.VISIBLE);
                centerTextView.setText("请在电脑上传证件扫描件");
                centerTextView.setTextColor(getResources().getColor(R.color.color_333333));
                centerTextView.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void initData() {
        // client is created only if absent, and results go to SignInRequestCallback.
        if (client == null) {
            client = RequestFactory.getInstance().createRequest(
                    new SignInRequestCallback(this), SignInResult.class);
        }

    }

    // 登录成功后按返回键回到网页页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only in the success state, Back reopens CommonWebViewActivity with CLEAR_TOP, the action
        // bar hidden and the stored webUrl, then finishes this screen. Other keys and states use
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (type ==3) ) {
            // 跳转到CommonWebViewActivity
            Intent intent = new Intent(CaptureFinishActivity.this, CommonWebViewActivity.class);
            intent.putExtra("showaction", false);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("webUrl", webUrl);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
