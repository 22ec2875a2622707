/*
 * Base for bottom-sheet pickers. The constructor builds a white vertical content panel with a
 * button bar on top. A subclass appends its own views to content and then calls
 * showContentAtBottom, the only place the panel becomes the dialog's view. 取消 dismisses, while 确定
 * only calls onSure, so closing on confirm is up to the subclass.
 */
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

/**
 * Bottom dialog of the wheel pickers: a bar of 取消, the title and 确定 above what the picker adds to
 * content. 取消 just closes, 确定 calls onSure.
 */
abstract class WheelPickerDialog extends Dialog {

	final LinearLayout content;

	WheelPickerDialog(Context context, String titleText) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = context.getResources().getDisplayMetrics().density;

		content = new LinearLayout(context);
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
		TextView title = createButton(context, titleText, density);
		title.setTextColor(0xFF333333);
		// Zero width with weight 1 makes the title fill the space between the two buttons, which
		// pushes 确定 to the right edge.
		bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		TextView sure = createButton(context, "确定", density);
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSure();
			}
		});
		bar.addView(sure);
		content.addView(bar);
	}

	abstract void onSure();

	/**
	 * Shows content at the bottom, full width, once the picker has added its wheels.
	 */
	void showContentAtBottom() {
		// Call only after the subclass has added its views; bottom gravity with MATCH_PARENT width
		// spans the panel across the bottom edge.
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
		// 14dp in pixels, e.g. 28 at density 2.
		int padding = (int) (14 * density);
		button.setPadding(padding, padding, padding, padding);
		return button;
	}
}
