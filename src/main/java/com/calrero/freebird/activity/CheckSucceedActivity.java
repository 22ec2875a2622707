/*
 * Company-selection screen. initUI binds the views and reads everything it needs from the intent:
 * the e-mail and its suffix, the company list, whether sub-companies exist, the default company ID
 * and name, a logo and a display name. initData creates the presenter once, passes it the company
 * list, and picks one of two layouts. With no sub-companies it greets the single company and
 * enables submit at once. Otherwise it shows the chooser, and showChosenComp enables submit once
 * CompanyChosenListener delivers a choice. The submit label depends on whether an e-mail was
 * passed.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.presenter.CheckSucceedPresenter;
import com.calrero.freebird.contactview.RefreshView;
import com.calrero.freebird.request.result.SignInResult.ResultData.Comps;
import com.calrero.freebird.util.CompanyChosenListener;

import java.util.List;

/**
 *  选择公司
 *
 */


public class CheckSucceedActivity extends BaseActivity implements RefreshView,
		CompanyChosenListener {
   //定义控件
	private ImageView companyLogo;
	private TextView nameText;
	TextView childCompanyText;
	private Button submitButton;
	private TextView chooseText;
	private LinearLayout layout;

	/**
	 * Decides the submit label in initData.
	 */
	boolean hasEmail = false;//是否有邮箱
	//公司是否有子公司
	private boolean hasSubComp = false;
	//邮箱
	String email;
	private String emailSuffix;
	//默认公司ID
	String defaultCompId;
    //默认公司名称
	String defaultCompName;
	//公司列表
	private List<Comps> comps;

	private String showCompName;

    
	CheckSucceedPresenter presenter;

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		// 禁止侧滑
		setSwipeBackEnable(false);
		ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(),
				"选择公司", true, R.layout.activity_actionbar_none);
		view = inflater.inflate(R.layout.activity_check_succeed, container,
				false);
		companyLogo = (ImageView) view.findViewById(R.id.company_logo);
		nameText = (TextView) view.findViewById(R.id.name);
		childCompanyText = (TextView) view.findViewById(R.id.child_company);
		submitButton = (Button) view.findViewById(R.id.submit);
		chooseText = (TextView) view.findViewById(R.id.choose);
		layout = (LinearLayout) view.findViewById(R.id.layout);
		Intent intent = getIntent();
		// TextUtils.isEmpty treats null and "" alike, so a missing extra and an empty one both
		// leave hasEmail false and email and emailSuffix null.
		if (!TextUtils.isEmpty(intent.getStringExtra("email"))) {
			hasEmail = true;//用户有邮箱
            //记录邮箱
			email = intent.getStringExtra("email");
			emailSuffix = intent.getStringExtra("emailSuffix");
		} else {
			hasEmail = false;
		}
		//获取公司列表
		comps = (List<Comps>) getIntent().getSerializableExtra("comps");
		//判断子公司
		hasSubComp = intent.getBooleanExtra("hasSubComp", false);
		//默认的公司ID
		defaultCompId = intent.getStringExtra("defaultCompId");

		String compLogo = intent.getStringExtra("photo");
		showCompName = intent.getStringExtra("showCompName");
        //记录默认公司名称
		defaultCompName = intent.getStringExtra("defaultCompName");

		ActionBarHelper.displayImage(this, compLogo, companyLogo,
				R.drawable.defaultlogo);
		nameText.setText("请选择公司");
		childCompanyText.setText("请选择公司");
		submitButton.setOnClickListener(new CheckSucceedSubmitListener(this));
		//设置公司列表监听事件
		childCompanyText
				.setOnClickListener(new CheckSucceedCompanyClickListener(this));

		return view;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen here, and the event is still passed to the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void initData() {
		// The presenter is created and registered with the base class once; later calls keep the
		// same one.
		if (presenter == null) {
			presenter = new CheckSucceedPresenter(this);
			super.initPresenter(presenter);
		}
		if (comps != null) {
			presenter.setCompanies(comps);
		}
		if (!hasSubComp) {
			chooseText.setVisibility(View.GONE);
			layout.setVisibility(View.GONE);
			nameText.setVisibility(View.VISIBLE);
			// The greeting is formatted with showCompName from the intent, not with
			// defaultCompName.
			nameText.setText(getResources().getString(R.string.welcome_company,
					showCompName));
			submitButton.setBackgroundResource(R.drawable.black_btn_selector);
			submitButton.setEnabled(true);
		} else {
			chooseText.setVisibility(View.VISIBLE);
			layout.setVisibility(View.VISIBLE);
			nameText.setVisibility(View.GONE);
		}
		if (hasEmail) {
			submitButton.setText(getResources().getString(R.string.check_email));
		} else {
			submitButton.setText(getResources().getString(R.string.check_comp));
		}
	}

	@Override
	public void showChosenComp(String compName) {
		// Shows the picked name on the chooser row and forwards it to the presenter. In the
		// sub-company layout, this is the only place in this activity where submit is enabled.
		childCompanyText.setText(compName);
		presenter.selectComp(compName);
		submitButton.setBackgroundResource(R.drawable.black_btn_selector);
		submitButton.setEnabled(true);
	}

}
