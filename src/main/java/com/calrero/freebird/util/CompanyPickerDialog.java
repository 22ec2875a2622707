/*
 * Single-wheel picker on WheelPickerDialog. The wheel's labels are copied into an array from
 * compNames once, when the dialog is built. onSure maps the wheel's current position back into
 * compNames to get the chosen name.
 */
package com.calrero.freebird.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calrero.freebird.widget.wheel.ArrayWheelAdapter;
import com.calrero.freebird.widget.wheel.WheelView;

import java.util.List;

/**
 * Bottom dialog with a wheel of company names; 确定 hands the name under the wheel's middle row
 * to the listener, 取消 just closes.
 */
public class CompanyPickerDialog extends WheelPickerDialog {

	private final List<String> compNames;
	private final WheelView companyWheel;
	private CompanyChosenListener listener;

	public CompanyPickerDialog(Context context, List<String> compNames) {
		super(context, "选择公司");
		// The list is kept by reference, while the wheel shows the array copied below. A null list
		// fails at toArray.
		this.compNames = compNames;

		companyWheel = new WheelView(context);
		companyWheel.setVisibleItems(5);
		companyWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, compNames.toArray(new String[compNames.size()])));
		content.addView(companyWheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		showContentAtBottom();
	}

	@Override
	void onSure() {
		int index = companyWheel.getCurrentItem();
		// The index check keeps a position past the list's end from reaching get; the dialog
		// closes either way.
		if (listener != null && index < compNames.size()) {
			listener.showChosenComp(compNames.get(index));
		}
		dismiss();
	}

	public void setOnCompanyChosenListener(CompanyChosenListener listener) {
		this.listener = listener;
	}

	public void setSelectedIndex(int index) {
		companyWheel.setCurrentItem(index);
	}
}
