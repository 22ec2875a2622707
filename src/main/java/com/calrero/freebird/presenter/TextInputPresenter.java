/*
 * Backs a single text-entry page. submitText hides the soft keyboard first, then rejects an empty
 * value with a toast. Otherwise it returns TextUtil.filter of the value under the "text" extra
 * with result -1 (RESULT_OK) and finishes the activity.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.calrero.freebird.contactview.ValueView;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.TextUtil;

public class TextInputPresenter extends BaseNavigator {

	ValueView view;

	public TextInputPresenter(ValueView view) {
		this.view = view;
	}

	public void submitText() {

		hideKeyboard();

		// 验证数据
		if (StringUtil.isEmpty(view.getValue())) {
			view.showToast("请填写内容");
			return;
		} else {
			Intent intent = new Intent();
			intent.putExtra("text", TextUtil.filter(view.getValue()));
			getActivity2(view).setResult(-1, intent);
			getActivity2(view).finish();
			return;
		}
	}

	public void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getActivity2(view)
				.getSystemService("input_method");
		// The keyboard is hidden only when the input method is active and a focused view with a
		// window token exists. Flag 2 is HIDE_NOT_ALWAYS, so a keyboard shown with SHOW_FORCED
		// stays open.
		if (inputManager.isActive()
				&& getActivity2(view).getCurrentFocus() != null
				&& getActivity2(view).getCurrentFocus().getWindowToken() != null) {
			inputManager.hideSoftInputFromWindow(
					getActivity2(view).getCurrentFocus().getWindowToken(), 2);
			return;
		}
	}

}
