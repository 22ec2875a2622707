/*
 * Hosts a hospital-choosing fragment built from four codes passed in the intent, and keeps the
 * last hospital the fragment reports through selectHospital. The fragment is created on the first
 * launch and restored from saved state after recreation, so only one instance is ever in the
 * container.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.contact.HospitalFragmentFactory;
import com.calrero.freebird.listener.HospitalSelectListener;
import com.calrero.freebird.modle.Hospital;

/**
 * 选择定点医疗机构页面
 */
public class ChooseSurelyHospitalActivity extends BaseActivity implements HospitalSelectListener {

	protected Fragment fragment;
	/**
	 * Read from the extras onecode to fourcode and passed unchanged to HospitalFragmentFactory.
	 */
	String oneCode, twoCode, threeCode, fourCode;
	
	/**
	 * Last hospital reported through selectHospital; it is null until one is chosen and replaced
	 * on each new choice.
	 */
	Hospital selectedHospital;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		oneCode = intent.getStringExtra("onecode");
		twoCode = intent.getStringExtra("twocode");
		threeCode = intent.getStringExtra("threecode");
		fourCode = intent.getStringExtra("fourcode");

		// On recreation the existing fragment is taken from the bundle under the key written by
		// onSaveInstanceState instead of building a new one.
		if (savedInstanceState == null) {
			fragment = HospitalFragmentFactory.getInstance(oneCode, twoCode, threeCode, fourCode);
		} else {
			fragment = getSupportFragmentManager().getFragment(savedInstanceState, "mFragment");
		}

		getSupportFragmentManager().beginTransaction().replace(R.id.choose_sure_hispital, fragment).commit();
	}

	@Override
	public void initData() {

	}

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		ActionBarHelper.setupTitleBarWithBack(ChooseSurelyHospitalActivity.this, this.getSupportActionBar(), "选择定点医疗机构",
				true, R.layout.activity_actionbar_text);
		View functionMenu = this.getSupportActionBar().getCustomView();
		TextView title = (TextView) functionMenu.findViewById(R.id.tv_menu);
		title.setText("确定");
		// The action bar's text menu is relabelled as a confirm button, and its listener is given
		// this activity.
		title.setOnClickListener(new ChooseHospitalConfirmListener(this));
		setSwipeBackEnable(false);
		view = inflater.inflate(R.layout.activity_choose_sure_hospital, container, false);
		return view;
	}

	/**
	 * 保存当前Fragment
	 */
	@Override
	public void onSaveInstanceState(Bundle toSaveInstanceState) {
		super.onSaveInstanceState(toSaveInstanceState);
		// The key must match the one read in onCreate, or the fragment will not be found after
		// recreation.
		getSupportFragmentManager().putFragment(toSaveInstanceState, "mFragment", fragment);
	}

	@Override
	public void selectHospital(Hospital hospital) {
		selectedHospital = hospital;
	}

}
