/*
 * Shows the About screen, filling the version text with the version name through the `settingdesc`
 * format string and setting a back-enabled title bar.
 */
package com.calrero.freebird.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.swift.request.RequestHelper;

public class AboutActivity extends BaseActivity {

	private TextView versionText;

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup frameLayout) {
		view = inflater.inflate(R.layout.activity_about, frameLayout,
				false);
		versionText = (TextView) view.findViewById(R.id.tv_version);
        // The version name is formatted into the `settingdesc` string resource.
        versionText.setText(getString(R.string.settingdesc, RequestHelper.getVersionName(this)));
		return view;
	}

	@Override
	public void initData() {
		ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "关于我们",
				true, R.layout.activity_actionbar_none);

	}

}
