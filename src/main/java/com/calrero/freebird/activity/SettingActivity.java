/*
 * Shows a settings menu of three rows, for message, account and privacy, and each row opens its
 * own settings screen from onClick. The title bar is set up in onResume, so it is rebuilt each
 * time the screen comes back to the front.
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
import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout messageItem;//消息设置
    private RelativeLayout accountItem;//账号设置
    private RelativeLayout privacyItem;//隐私设置

    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_setting, container, false);
        messageItem = (RelativeLayout) view.findViewById(R.id.iv_setmessage);
        accountItem = (RelativeLayout) view.findViewById(R.id.iv_setaccount);
        privacyItem = (RelativeLayout) view.findViewById(R.id.iv_setys);

        messageItem.setOnClickListener(this);
        accountItem.setOnClickListener(this);
        privacyItem.setOnClickListener(this);

        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "设置", true, R.layout.activity_actionbar_none);
    }

    @Override
    public void onClick(View v) {
        // Only the account row logs a setting_page analytics event; clicks from any other view
        // match no case and do nothing.
        switch (v.getId()) {
            case R.id.iv_setmessage:
                openMessageSettings();
                break;
            case R.id.iv_setaccount:
                MobclickAgent.onEvent(this, "setting_page", getString(R.string.setting_page_accountset));
                startActivity(new Intent(this, AccountSetActivity.class));
                break;
            case R.id.iv_setys:
                // Uses the two-argument startActivity(this, intent) form, unlike the other two
                // rows.
                startActivity(this, new Intent(this, PrivacySettingActivity.class));
                break;
        }
    }

    /**
     * Message settings open with no analytics event and no transition.
     */
    private void openMessageSettings() {
        startActivity(new Intent(this, MessageSettingActivity.class));
    }
}
