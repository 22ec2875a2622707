/*
 * A menu screen with two rows: one opens MessageNotifyActivity and the other
 * DakatixingSettingActivity. The title is set in onResume, not in initUI.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;

/**
 * 消息设置入口
 */

public class MessageSettingActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout notifyItem;
    private RelativeLayout dakaItem;

    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_message_setting, container, false);
        notifyItem = (RelativeLayout)view.findViewById(R.id.iv_setmessage_notify);
        dakaItem = (RelativeLayout)view.findViewById(R.id.iv_setdaka);
        notifyItem.setOnClickListener(this);
        dakaItem.setOnClickListener(this);
        return view;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title bar is set up again on every resume, including each return from one of the two
        // child screens.
        ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "消息设置", true, R.layout.activity_actionbar_none);
    }


    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through and do nothing.
        switch (v.getId()){
            case R.id.iv_setmessage_notify:
                openMessageNotify();
                break;
            case R.id.iv_setdaka:
                openDakaSetting();
                break;
        }

    }

    private void openMessageNotify(){
        startActivity(new Intent(this, MessageNotifyActivity.class));
    }

    private void openDakaSetting() {
        startActivity(new Intent(this, DakatixingSettingActivity.class));
    }
}
