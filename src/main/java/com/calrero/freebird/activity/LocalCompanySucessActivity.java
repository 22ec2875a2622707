/*
 * Shows the confirmation after an account is created. It takes companyName from the launching
 * intent and builds the heading from it, then hands the save button and the action-bar back button
 * to separate listener classes. initData sets up the title bar first, because the back button it
 * wires is looked up inside that bar's custom view.
 */
package com.calrero.freebird.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.contactview.EmptyStateView;

public class LocalCompanySucessActivity extends BaseActivity implements EmptyStateView {
	private Button saveButton;
	private TextView titleText=null;

	private String companyName = "";
	private String successMessage = "";
	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.activity_localcompany_success, container, false);

		titleText = (TextView) view.findViewById(R.id.id_title);
		saveButton = (Button) view.findViewById(R.id.btn_save);

		// With an intent present, the heading is built from the companyName extra.
		if(this.getIntent() != null){
			companyName = this.getIntent().getStringExtra("companyName");
			titleText.setText(buildSuccessMessage());
		}
		saveButton.setOnClickListener(new LocalSuccessPersonalClickListener(this));
		return view;
	}

	private String buildSuccessMessage() {
		// The message is stored in a field and also returned, with the company name placed before
		// the fixed text.
		successMessage = companyName + "账号创建成功！\n那么，你是谁呢？";
		return successMessage;
	}


	@Override
	public void initData() {
		ActionBarHelper.setupTitleBarWithBack(this, this.getSupportActionBar(), "账号创建成功", true,
				R.layout.activity_actionbar_none);

		// The lookup depends on the custom view set by the setupTitleBarWithBack call just above.
		ImageButton backButton = (ImageButton) getSupportActionBar().getCustomView().findViewById(R.id.ib_menu_back);
		backButton.setOnClickListener(new LocalSuccessLoginClickListener(this));
	}
}
