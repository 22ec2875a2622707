/*
 * Edits one social-insurance form field. The field's key comes from the "key" extra, and any
 * earlier value comes from the "value" extra. The hint is built from ShebaoFieldLabels for that
 * key. The Save action in the action bar validates the text by key, and only valid text is passed
 * on to TextInputPresenter.submitText. getValue, from ValueView, returns the raw untrimmed text.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.presenter.TextInputPresenter;
import com.calrero.freebird.contactview.ValueView;
import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.util.ShebaoFieldLabels;
import com.calrero.swift.util.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * 办理五险（社保）填写信息页面
 */
public class WriteInformationActivity extends BaseActivity implements View.OnClickListener,ValueView{
	
	private TextView saveButton;
	private TextInputPresenter writePresenter;
	private EditText infoEdit;
	/**
	 * Taken from the "key" extra; if it is null or empty, every save fails validation.
	 */
	private String fieldKey;
	
	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "办理五险（社保）",true, R.layout.activity_actionbar_text);
		saveButton = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.tv_menu);
		saveButton.setText("保存");
		saveButton.setOnClickListener(this);
		view = inflater.inflate(R.layout.activity_write_information,container,false);
		infoEdit = (EditText) view.findViewById(R.id.et_information);
		infoEdit.addTextChangedListener(new WriteInformationWatcher(this));
		// The presenter is created once and registered through initPresenter.
		if (writePresenter == null) {
			writePresenter = new TextInputPresenter(this);
			super.initPresenter(writePresenter);
		}
		
		return view;
	}

	@Override
	public void initData() {
		Intent temp = getIntent();
		Intent intent = temp;
		fieldKey= temp.getStringExtra("key");
		if (intent != null) {
			String value = intent.getStringExtra("value");
			setHintForKey(fieldKey);
			if (!StringUtil.isEmpty(value)) {
				infoEdit.setText(value);
			}
		}
		
	}

	@Override
	public String getValue() {
		return infoEdit.getText().toString();
	}
	
	public void setHintForKey(String key){
		String title = "请填写" + ShebaoFieldLabels.FIELD_LABELS.get(key);
		infoEdit.setHint(title);
	}

	@Override
	public void onClick(View view) {
		// Any failed rule shows the same check_edit toast, without saying which rule failed.
		if (!isValidInput(fieldKey)) {
			showToast(getResources().getString(R.string.check_edit));
			return;
		}else {
			writePresenter.submitText();
		}
		
	}
	
	/**
	 * Every check runs, and any failure makes the result false. All keys need 1 to 50 characters,
	 * then key-specific rules apply.
	 */
	private boolean isValidInput(String key){
		if(TextUtils.isEmpty(key)){
			return false;
		}
		boolean result = true;
		if(isInputEmpty()){
			result = false;
		}
		String temp = infoEdit.getText().toString();
		if (temp.length() < 1 || temp.length() > 50) {
			result = false;
		}
		if (key.equals("idcard") || key.equals("spouseIdcard")) {
			if(!AppUtil.isValidIdCard(temp)){
				result = false;
			}
			
		}else if (key.equals("mobile")) {
			if(!AppUtil.isValidPhone(temp)){
				result = false;
			}
		}else if (key.equals("zipcode")) {
			// Zip codes must be exactly six digits; for example "10000" fails on length and
			// "10000a" fails the pattern.
			Pattern pattern = Pattern
					.compile("^[0-9]*$");
			Matcher matcher = pattern.matcher(temp);
			if (!matcher.matches() || temp.length() !=6 ) {
				result = false;
			}
		}else if (key.equals("wuxAccount") || key.equals("gjjAccount") || key.equals("gjjRegisterNo")) {
			// Account and register numbers must be digits only, with any length allowed inside the
			// 1–50 limit.
			Pattern pattern = Pattern
					.compile("^[0-9]*$");
			Matcher matcher = pattern.matcher(temp);
			if (!matcher.matches()) {
				result = false;
			}
		}else if (key.equals("homeAddress")) {//户籍详细
			
		}else if (key.equals("householdCounty")) {//户籍城市
			
		}else if (key.equals("companyName")) {//单位名称
			
		}else if (key.equals("jobTitle")) {//职位名称
			
		}
		return result;
	}
	
	private boolean isInputEmpty(){
		return TextUtils.isEmpty(infoEdit.getText().toString());
	}
	@Override
	public void finish() {
		// Hides the keyboard before the activity closes.
		writePresenter.hideKeyboard();
		super.finish();
	}

}
