/*
 * Field sign-in screen. initData creates one ApiCaller for the sign-in URL with an
 * OutWorkSignInCallback, and onResume sends that request again each time the screen comes to the
 * front. onSignIn and onShowHistory each log an analytics event. They then open SubmitActivity, or
 * a web view on the outing list URL.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.http.api.ApiConfig;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.freebird.util.UrlConfig;
import com.calrero.freebird.widget.RedTipTextView;
import com.calrero.swift.annotation.value.AnnotationBase;
import com.calrero.swift.net.request.ApiCaller;
import com.umeng.analytics.MobclickAgent;

public class OutWorkActivity extends BaseActivity {
    ApiCaller<AnnotationBase, SignInResult> signInRequest;
    RedTipTextView redTipView;

    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "外勤签到", true, R.layout.activity_actionbar_text);
        view = inflater.inflate(R.layout.activity_out_work, container ,false);
        redTipView = (RedTipTextView)view.findViewById(R.id.tv_red_tip);
        return view;
    }

    @Override
    public void initData() {
        // The caller is built only once and reused for every resume.
        if (signInRequest == null) {
            signInRequest = new ApiCaller<AnnotationBase, SignInResult>(this);
            signInRequest.setUrl(ApiConfig.signInUrl).setCallback(new OutWorkSignInCallback(this), SignInResult.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // signInRequest is set in initData, so this depends on initData having run before the
        // first onResume.
        signInRequest.requestDefault();
    }

    public void onSignIn(View v) {
        MobclickAgent.onEvent(this, "fieldcheck_page", getString(R.string.fieldcheck_page_now));
        startActivity(this, new Intent(this, SubmitActivity.class));
    }

    public void onShowHistory(View v) {
        MobclickAgent.onEvent(this, "fieldcheckhistory_page", getString(R.string.fieldcheckhistory_page));
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        // CommonWebViewActivity is given the page to load through the "webUrl" extra.
        intent.putExtra("webUrl", UrlConfig.outingListUrl);
        startActivity(this, intent);
    }
}
