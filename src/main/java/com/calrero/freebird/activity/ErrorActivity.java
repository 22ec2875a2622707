/*
 * Error screen that supplies no layout, since initUI returns null, and loads nothing in initData.
 */
package com.calrero.freebird.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrero.freebird.app.BaseActivity;

/***
* 错误页面
*
*/
public class ErrorActivity extends BaseActivity {
	
	@Override
	public void initData() {
	}

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

}
