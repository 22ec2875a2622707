/*
 * Collects a current residence address: a province and city picked in a city dialog, a street
 * address and a six-digit postcode. Earlier values are prefilled from PrefUtil keys. A valid
 * submit returns cityCode, address and zipcode to the caller as RESULT_OK, writes them back to the
 * same keys and finishes. Unless the isGetMD5 extra is false, initData requests data from the
 * server. With a stored user it asks for base info; otherwise it asks for account info, whose
 * dictionary can fill DictionaryCache through saveDictionary. The city dialog opens only once
 * DictionaryCache holds a province list.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.cache.DictionaryCache;
import com.calrero.freebird.listener.TextResultListener;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.DictionaryAndMD5Result;
import com.calrero.freebird.request.result.MD5Result;
import com.calrero.freebird.util.CityPickerDialog;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.widget.SingleFormWidget;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.RequestFactory;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 现居住地址填写页面
 */
public class LiveAddressActivity extends BaseActivity implements View.OnClickListener, TextResultListener {
	Button submitButton;
	EditText zipcodeEdit, addressEdit;
	SingleFormWidget sectionWidget;
	String cityCode;
	/**
	 * Both requests are created once, each bound to its own callback class, and reused on later
	 * initData calls.
	 */
	BaseRequest<?> md5Request, dictionaryRequest;
	boolean fetchMd5 = true;

	/**
	 * initUI replaces these defaults with stored values, which can be empty strings when nothing
	 * has been saved.
	 */
	String provinceName = "北京";
	String cityName = "北京";

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		this.fetchMd5 = getIntent().getBooleanExtra("isGetMD5", true);

		view = inflater.inflate(R.layout.activity_live_address, container, false);

		submitButton = (Button) view.findViewById(R.id.submit);
		zipcodeEdit = (EditText) view.findViewById(R.id.youbian);
		addressEdit = (EditText) view.findViewById(R.id.et_address);
		submitButton.setOnClickListener(this);
		// Submit starts with clicks and focus turned off, and the two text watchers receive every
		// later edit of the fields.
		submitButton.setClickable(false);
		submitButton.setFocusable(false);
		addressEdit.addTextChangedListener(new LiveAddressTextWatcher(this));
		zipcodeEdit.addTextChangedListener(new LiveAddressFormWatcher(this));

		sectionWidget = (SingleFormWidget) view.findViewById(R.id.section);

		provinceName = PrefUtil.getString("province_path", "");
		cityName = PrefUtil.getString("city_path", "");
		// If either stored name is empty, the row shows 北京 北京, but the fields keep the stored
		// values.
		if(StringUtil.isEmpty((CharSequence) cityName) || StringUtil.isEmpty((CharSequence) provinceName)){
			sectionWidget.getmCheckText().setText("北京" + "  " + "北京");
		}else{
			sectionWidget.getmCheckText().setText(provinceName + "  " + cityName);
		}

		addressEdit.setText(PrefUtil.getString("address_path", ""));
		// With no stored postcode the field gets 100000. A stored empty string fails the check and
		// the field stays blank.
		if(!StringUtil.isEmpty((CharSequence) PrefUtil.getString("youbian_path","100000"))){
			zipcodeEdit.setText(PrefUtil.getString("youbian_path","100000"));
		}

		// Without a stored code, 010 is returned as the code.
		cityCode = PrefUtil.getString("code_path", "010");

		sectionWidget.setListener(this);
		return view;
	}

	@Override
	public void initData() {

		if (md5Request == null) {
			md5Request = RequestFactory.getInstance().createRequest(new LiveAddressSubmitCallback(this),
					MD5Result.class);
		}

		if (dictionaryRequest == null) {
			dictionaryRequest = RequestFactory.getInstance().createRequest(new LiveAddressDictCallback(this),
					DictionaryAndMD5Result.class);
		}
		if (fetchMd5) {
			// Both branches show the loading dialog before sending their request.
			if (!TextUtils.isEmpty(PrefUtil.getString(PrefUtil.KEY_USER, ""))) {
				this.setFreeBirdDialogShowOrCancle(true);
				FreebirdRequests.getBaseInfo(md5Request);
			} else {
				this.setFreeBirdDialogShowOrCancle(true);
				FreebirdRequests.getAccountInfo(dictionaryRequest);
			}
		}
	}

	/**
	 * Copies every dictionary category from the response into DictionaryCache, including the
	 * province list that onResult checks before opening the city picker.
	 */
	void saveDictionary(DictionaryAndMD5Result result) {

		DictionaryCache.setCountry(result.getData().getDictionary().getCountry());
		DictionaryCache.setDegree(result.getData().getDictionary().getDegree());
		DictionaryCache.setGongjj(result.getData().getDictionary().getGongjj());
		DictionaryCache.setHousehold(result.getData().getDictionary().getHousehold());
		DictionaryCache.setMarriage(result.getData().getDictionary().getMarriage());
		DictionaryCache.setNational(result.getData().getDictionary().getNational());
		DictionaryCache.setShebao(result.getData().getDictionary().getShebao());
		DictionaryCache.setUserKind(result.getData().getDictionary().getUserKind());
		DictionaryCache.setUserStatus(result.getData().getDictionary().getUserStatus());
		DictionaryCache.setProvinceList(result.getData().getDictionary().getProvinceList());
		DictionaryCache.setShengyu(result.getData().getDictionary().getShengyu());
		DictionaryCache.setJobTitle(result.getData().getDictionary().getJobTitle());

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set in onResume so the title bar is applied again each time the screen comes back to the
		// front.
		ActionBarHelper.setupTitleBarWithBack(this, this.getSupportActionBar(), "现居住地址", true,
				R.layout.activity_actionbar_none);
	}

	@Override
	public void onResult(String result) {
		if ("clickSection".equals(result)) {
			if(DictionaryCache.getProvinceList()!= null ){
				showCityPicker();
			}else{
				ToastUtil.show(getApplicationContext(), "暂无城市信息");
			}
		}
	}

	private void showCityPicker() {
		// The current province and city are passed in as the starting selection, and picks are
		// delivered to LiveAddressDqSelectListener.
		CityPickerDialog adPicker = new CityPickerDialog(this);
		adPicker.setSelectedCity(provinceName, cityName);
		adPicker.show();
		adPicker.setOnCitySelectedListener(new LiveAddressDqSelectListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			String youbian = this.zipcodeEdit.getText().toString();
			// The regex also matches an empty string, so the length check is what forces exactly
			// six digits. For example, "10000a" fails the regex, "10000" fails the length, and
			// "100000" passes.
			Pattern pattern = Pattern.compile("^[0-9]*$");
			Matcher matcher = pattern.matcher(youbian);
			if (!matcher.matches() || zipcodeEdit.getText().length() != 6) {
				ToastUtil.show(this, R.string.youbian_alert);
				break;
			}
			// The length limit is applied to the untrimmed text, but the trimmed text is what gets
			// returned and saved.
			if (this.addressEdit.getText().length() > 100) {
				ToastUtil.show(this, R.string.address_toast);
				break;
			}
			Intent intent = new Intent();
			String address = this.addressEdit.getText().toString().trim();
			String zipcode = this.zipcodeEdit.getText().toString().trim();
			intent.putExtra("cityCode", this.cityCode);
			intent.putExtra("address", address);
			intent.putExtra("zipcode", zipcode);
			// The result is set and the preferences written before finish, so both the caller and
			// the next visit see the new values.
			setResult(RESULT_OK, intent);

			PrefUtil.putString("code_path", cityCode);
			PrefUtil.putString("address_path", address);
			PrefUtil.putString("youbian_path", zipcode);
			PrefUtil.putString("province_path", provinceName);
			PrefUtil.putString("city_path", cityName);

			this.finish();
			break;
		}
	}
}
