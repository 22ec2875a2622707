/*
 * Shows the account settings menu with three rows, which open the password change, phone change
 * and account binding screens. The title bar is reapplied on each resume.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class AccountSetActivity extends BaseActivity implements OnClickListener  {

	private RelativeLayout passwordItem, phoneItem;

    @Override
    public View initUI(LayoutInflater inflater, ViewGroup frameLayout) {
        view=inflater.inflate(R.layout.activity_account_set, frameLayout, false);
        passwordItem = (RelativeLayout) view .findViewById(R.id.iv_setpwd);
        phoneItem = (RelativeLayout) view .findViewById(R.id.iv_setphone);
        passwordItem.setOnClickListener(this);
        phoneItem.setOnClickListener(this);
        // The binding row has no field and is wired straight from the layout.
        view.findViewById(R.id.iv_accountset).setOnClickListener(this);
        return view;
    }


    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_setpwd:
				// The analytics event is recorded before the password screen opens.
				MobclickAgent.onEvent(this,
						"accountsetting_page",
						getString(R.string.accountsetting_page_setpassword));
				startActivity(AccountSetActivity.this, new Intent(
						AccountSetActivity.this, ChangePwdActivity.class));
			break;
		case R.id.iv_setphone:
			startActivity(AccountSetActivity.this, new Intent(
					AccountSetActivity.this, ChangePhoneActivity.class));
			break;
		case R.id.iv_accountset:// 绑定账号页面
			startActivity(AccountSetActivity.this, new Intent(
					AccountSetActivity.this, AccountChangeActivity.class));
			break;
		}
	}

	@Override
	public void initData() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Setting the title in `onResume` restores it whenever the user returns from a sub-screen.
		ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(),
				"账号设置",
				true, R.layout.activity_actionbar_none);
	}
}
