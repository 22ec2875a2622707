/*
 * Static screen for a disabled account: it sets up a title bar with a back button, inflates a
 * fixed layout, and loads no data.
 */
package com.calrero.freebird.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;

public class ForbiddenIDActivity extends BaseActivity {

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		// The title bar is built in initUI, before the content is inflated, rather than in
		// onResume.
		ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "禁用账号", true, R.layout.activity_actionbar_none);
		view = inflater.inflate(R.layout.activity_forbidden_id, container, false);

		return view;
	}

	@Override
	public void initData() {

	}

}
