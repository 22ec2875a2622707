/*
 * Shows a static maintenance page with swipe-back disabled. A presenter is created once in
 * `initData` and registered with the base activity. Then `saveCompCode` runs on every resume,
 * which relies on `initData` having created the presenter first.
 */
package com.calrero.freebird.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrero.freebird.R;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.presenter.SystemMaintenancePresenter;
import com.calrero.freebird.contactview.LoadingView;

public class SystemMaintenanceActivity extends BaseActivity implements
		LoadingView {
	private SystemMaintenancePresenter presenter;
	@Override
	public View initUI(LayoutInflater layoutInflater, ViewGroup container) {
		setSwipeBackEnable(false);// 取消滑动关闭
		view = layoutInflater.inflate(
				R.layout.activity_system_maintenance, container, false);
		return view;
	}

	@Override
	public void initData() {
		if (presenter == null) {
			presenter = new SystemMaintenancePresenter(this);
			super.initPresenter(presenter);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		presenter.saveCompCode();
	}

}
