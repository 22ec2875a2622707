/*
 * Builds a single vertical column, top to bottom in the order views are added. It shows the photo
 * loaded by the image loader, the name, the description, two count lines when the result has data,
 * then the details link and 关闭. The details link closes the dialog and starts CheckinInfoActivity
 * with the ids and the date range passed to the constructor; nothing else is kept after
 * construction.
 */
package com.calrero.freebird.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.activity.CheckinInfoActivity;
import com.calrero.freebird.request.result.WorkAttendanceResult;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One staff member's attendance for a date range: photo, name and description, the counts from the
 * result, a button that opens the staff's own attendance screen and one that closes the dialog.
 */
public class AttendanceDialog extends Dialog {

	public AttendanceDialog(final Context context, String staffPhoto, final String staffName, String staffDesc,
			WorkAttendanceResult result, final int compRootId, final int compId, final int staffId,
			final String beginDate, final String endDate) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = context.getResources().getDisplayMetrics().density;
		// 16dp, e.g. 48 px on each side at density 3.
		int padding = (int) (16 * density);

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER_HORIZONTAL);
		content.setBackgroundColor(0xFFFFFFFF);
		content.setPadding(padding, padding, padding, padding);

		ImageView photo = new ImageView(context);
		content.addView(photo, new LinearLayout.LayoutParams((int) (64 * density), (int) (64 * density)));
		ImageLoader.getInstance().displayImage(staffPhoto, photo);
		addText(content, staffName, 18, 0xFF333333);
		addText(content, staffDesc, 14, 0xFF666666);
		// A null result or null data drops both count lines; the rest of the dialog still shows.
		if (result != null && result.getData() != null) {
			WorkAttendanceResult.AttendanceRecordDetailForm form = result.getData();
			addText(content, "迟到" + form.getLate() + "次  早退" + form.getEarly() + "次  请假" + form.getLeave() + "天", 14, 0xFF333333);
			addText(content, "漏签" + form.getFillSign() + "次  未签" + form.getNotSign() + "次  出差" + form.getTrip() + "天", 14, 0xFF333333);
		}

		addText(content, "查看考勤详情", 16, 0xFF2CA6E0).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissed before the screen starts, so the dialog is gone when the user comes
				// back.
				dismiss();
				// The extras go under these exact keys; renaming one changes what the opened
				// screen receives.
				context.startActivity(new Intent(context, CheckinInfoActivity.class).putExtra("name", staffName)
						.putExtra("compRootId", compRootId).putExtra("compId", compId).putExtra("staffId", staffId)
						.putExtra("beginDate", beginDate).putExtra("endDate", endDate));
			}
		});
		TextView button = addText(content, "关闭", 16, 0xFF999999);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Appends to the end of parent, so call order is screen order, and returns the view so a click
	 * listener can be chained. Vertical padding is 8dp, e.g. 16 px at density 2.
	 */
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
