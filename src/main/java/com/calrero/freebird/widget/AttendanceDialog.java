package com.calrero.freebird.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.request.result.WorkAttendanceResult;

/**
 * Attendance summary dialog: a title, a description, the month's counts from the result, the
 * rank, flowers and attendance days, and a button with the given text that closes it.
 */
public class AttendanceDialog extends Dialog {

	public AttendanceDialog(Context context, String title, String miaoshu, String cancelBtn,
			WorkAttendanceResult result, int rank, int flowerNum, int attNum, String chatId, String mId) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (16 * density);

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER_HORIZONTAL);
		content.setBackgroundColor(0xFFFFFFFF);
		content.setPadding(padding, padding, padding, padding);

		addText(content, title, 18, 0xFF333333);
		addText(content, miaoshu, 14, 0xFF666666);
		if (result != null && result.getData() != null) {
			WorkAttendanceResult.AttendanceRecordDetailForm form = result.getData();
			addText(content, "迟到" + form.getLate() + "次  早退" + form.getEarly() + "次  请假" + form.getLeave() + "天", 14, 0xFF333333);
			addText(content, "补签" + form.getFillSign() + "次  未签" + form.getNotSign() + "次  出差" + form.getTrip() + "天", 14, 0xFF333333);
		}
		addText(content, "排名第" + rank + "  鲜花" + flowerNum + "朵  出勤" + attNum + "天", 14, 0xFF333333);

		TextView button = addText(content, cancelBtn, 16, 0xFF2CA6E0);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	private static TextView addText(LinearLayout parent, String text, int size, int color) {
		TextView view = new TextView(parent.getContext());
		view.setText(text);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		view.setTextColor(color);
		view.setGravity(Gravity.CENTER);
		int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
		view.setPadding(0, padding, 0, padding);
		parent.addView(view);
		return view;
	}
}
