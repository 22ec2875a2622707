/*
 * Untitled dialog built in code, with a bar holding a prompt and 确定 above a CalendarPickerView.
 * The constructor fixes the window from one year ago to one day ahead, and setDates reruns the
 * same init chain with those stored bounds to preselect days. On 确定 the dialog reads the picker's
 * selection, formats its first and last dates, counts the days from one to the other and calls the
 * callback, then closes.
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

import com.calrero.freebird.calendar.sdk.CalendarPickerView;
import com.calrero.freebird.calendar.sdk.SelectionMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Calendar of the past year up to today. 确定 hands the chosen day, or the first and last day of
 * the chosen range, to the callback as yyyyMMdd with the number of days, the last day null when
 * one day is chosen; with nothing chosen it just closes.
 */
public class CalendarDialog extends Dialog {

	/**
	 * All of these are set once in the constructor; setDates reuses mode and both bounds so that a
	 * preselection keeps the same window and selection mode.
	 */
	private final CalendarPickerView calendarView;
	private final SelectionMode mode;
	private final DateSelectCallback dateListener;
	private final Date minDate;
	private final Date maxDate;

	public CalendarDialog(Context context, SelectionMode mode, DateSelectCallback dateListener) {
		super(context);
		this.mode = mode;
		this.dateListener = dateListener;
		// This call must come before setContentView, because Android refuses window feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = context.getResources().getDisplayMetrics().density;

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(0xFFFFFFFF);

		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		int padding = (int) (12 * density);
		bar.setPadding(padding, padding, padding, padding);
		TextView title = new TextView(context);
		// RANGE gets the prompt that mentions a range; every other mode gets the single-date
		// prompt.
		title.setText(mode == SelectionMode.RANGE ? "请选择日期或日期范围" : "请选择日期");
		title.setTextColor(0xFF333333);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		TextView sure = new TextView(context);
		sure.setText("确定");
		sure.setTextColor(0xFF2CA6E0);
		sure.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSure();
			}
		});
		bar.addView(sure);
		content.addView(bar);

		calendarView = new CalendarPickerView(context);
		// The calendar's height is 60% of the screen's pixel height, fixed when the dialog is
		// built.
		content.addView(calendarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f)));
		setContentView(content);

		Calendar max = Calendar.getInstance();
		// max is now plus one day and min is now minus one year; both keep the current time of
		// day.
		max.add(Calendar.DATE, 1);
		maxDate = max.getTime();
		Calendar min = Calendar.getInstance();
		min.add(Calendar.YEAR, -1);
		minDate = min.getTime();
		calendarView.init(minDate, maxDate).setMode(mode).selectDates(null);
	}

	/**
	 * Shows these days chosen: one day, or the first and last day of a range
	 */
	public void setDates(List<Date> dates) {
		// The bounds were fixed in the constructor, so a dialog kept alive past midnight keeps its
		// old window.
		calendarView.init(minDate, maxDate).setMode(mode).selectDates(dates);
	}

	private void onSure() {
		List<Date> dates = calendarView.getSelectedDates();
		// When nothing is chosen or there is no callback, the callback is skipped, but the dialog
		// still closes below.
		if (!dates.isEmpty() && dateListener != null) {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
			Date start = dates.get(0);
			// Only the first and last entries are used, so the selection list must be in date
			// order for them to be the range's ends.
			Date end = dates.size() > 1 ? dates.get(dates.size() - 1) : null;
			int dayCount = 1;
			if (end != null) {
				Calendar cal = Calendar.getInstance();
				cal.setTime(start);
				// The count is inclusive. From the 1st to the 3rd of a month the loop steps twice
				// and dayCount goes 1, 2, 3.
				while (cal.getTime().before(end)) {
					cal.add(Calendar.DATE, 1);
					dayCount++;
				}
			}
			dateListener.onDateSelected(dayCount, format.format(start), end == null ? null : format.format(end));
		}
		dismiss();
	}
}
