/*
 * Text watcher for AbnormityActivity that asks the activity to recompute its submit button on
 * every edit through refreshSubmitButton; the before and after hooks do nothing.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 
 * 当资料不完整或非常规 文本改变监听
 *
 */
class AbnormityTextWatcher implements TextWatcher {
	final AbnormityActivity activity;

	AbnormityTextWatcher(AbnormityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.refreshSubmitButton();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
