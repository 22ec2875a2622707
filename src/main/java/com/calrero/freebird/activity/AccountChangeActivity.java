/*
 * Shows the bound email address from preferences and opens the unbind confirmation screen when
 * submit is pressed; the title bar is set on every resume.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.util.PrefUtil;

public class AccountChangeActivity extends BaseActivity {
	private TextView emailText;
	Button submitButton;
	private TextView stateText;

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup frameLayout) {
		view = inflater.inflate(R.layout.activity_account_change, frameLayout,
				false);
		submitButton = (Button) view.findViewById(R.id.submit);
		stateText = (TextView) view.findViewById(R.id.state);
		emailText = (TextView) view.findViewById(R.id.email);
		// An email that was never saved shows as empty text.
		emailText.setText(PrefUtil.getString(PrefUtil.KEY_EMAIL, ""));
		submitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Submit only navigates; the unbinding itself happens on the next screen.
				startActivity(AccountChangeActivity.this, new Intent(
						AccountChangeActivity.this, AccountRemoveActivity.class));
			}
		});
		return view;
	}

	@Override
	public void initData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The title bar is reapplied on every resume, not only on creation.
		ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(),
				"账号绑定", true, R.layout.activity_actionbar_none);
	}

}
