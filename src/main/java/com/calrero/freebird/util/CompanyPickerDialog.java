package com.calrero.freebird.util;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.widget.wheel.ArrayWheelAdapter;
import com.calrero.freebird.widget.wheel.WheelView;

import java.util.List;

/**
 * Bottom dialog with a wheel of company names; 确定 hands the name under the wheel's middle row
 * to the listener, 取消 just closes.
 */
public class CompanyPickerDialog extends Dialog {

	private final List<String> compNames;
	private final WheelView companyWheel;
	private CompanyChosenListener listener;

	public CompanyPickerDialog(Context context, List<String> compNames) {
		super(context);
		this.compNames = compNames;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = context.getResources().getDisplayMetrics().density;

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(0xFFFFFFFF);
		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		TextView cancel = createButton(context, "取消", density);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		bar.addView(cancel);
		TextView title = createButton(context, "选择公司", density);
		title.setTextColor(0xFF333333);
		bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		TextView sure = createButton(context, "确定", density);
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = companyWheel.getCurrentItem();
				if (listener != null && index < CompanyPickerDialog.this.compNames.size()) {
					listener.showChosenComp(CompanyPickerDialog.this.compNames.get(index));
				}
				dismiss();
			}
		});
		bar.addView(sure);
		content.addView(bar);

		companyWheel = new WheelView(context);
		companyWheel.setVisibleItems(5);
		companyWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, compNames.toArray(new String[compNames.size()])));
		content.addView(companyWheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(content);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private static TextView createButton(Context context, String text, float density) {
		TextView button = new TextView(context);
		button.setText(text);
		button.setTextColor(0xFF2CA6E0);
		button.setGravity(Gravity.CENTER);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		int padding = (int) (14 * density);
		button.setPadding(padding, padding, padding, padding);
		return button;
	}

	public void setOnCompanyChosenListener(CompanyChosenListener listener) {
		this.listener = listener;
	}

	public void setSelectedIndex(int index) {
		companyWheel.setCurrentItem(index);
	}
}
