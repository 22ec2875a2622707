/*
 * Builds and fills one month of the calendar picker. create makes the title, a fixed row of seven
 * weekday names and an empty grid, and keeps the listener, colours and decorators in fields. bind
 * then sets the title, adds week rows of seven TextViews only while the grid has fewer rows than
 * weeks, hides any extra rows, and hands each visible cell to bindCell. Views are reused from one
 * bind to the next, so bindCell resets every property it may have changed before. The public
 * constructor builds none of this, so bind works only on a view made by create.
 */
package com.calrero.freebird.calendar.sdk;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One month of the calendar: its name, a row of weekday names and a row of seven day cells per
 * week. Days outside the month are blank; chosen days and the days of a range are coloured, today
 * is bold, and a tap on a day goes to the cell listener.
 */
public class MonthView extends LinearLayout {

	/**
	 * Fill for chosen days and for both ends of a range, always drawn with white text.
	 */
	private static final int SELECTED_COLOR = 0xFF2CA6E0;
	/**
	 * Fill for days strictly inside a range.
	 */
	private static final int RANGE_COLOR = 0xFFCDEBF8;
	/**
	 * Text colour for days that are not selectable and are neither chosen nor inside a range.
	 */
	private static final int DISABLED_TEXT_COLOR = 0xFFCCCCCC;

	private TextView title;
	private LinearLayout grid;
	private MonthCellListener listener;
	/**
	 * When true, no day gets a click listener, whatever its state.
	 */
	private boolean displayOnly;
	private int dayBackground;
	private int dayTextColor;
	/**
	 * Applied after the built-in styling of each current-month day, so a decorator can override
	 * colours or text; null means none are applied.
	 */
	private List<CalendarPickerView.CellDecorator> decorators;

	public MonthView(Context context) {
		super(context);
	}

	/**
	 * The public constructor leaves title and grid null, so a usable MonthView comes only from
	 * this method.
	 */
	public static MonthView create(ViewGroup parent, LayoutInflater inflater, DateFormat weekdayFormat,
			Calendar today, MonthCellListener listener, boolean displayOnly, int dividerColor, int dayBackground,
			int dayTextColor, int titleTextColor, int headerTextColor,
			List<CalendarPickerView.CellDecorator> decorators, Locale locale) {
		Context context = inflater.getContext();
		MonthView view = new MonthView(context);
		view.setOrientation(VERTICAL);
		// The divider colour shows only through the 1-pixel gaps left by the cell margins in bind,
		// which draws the grid lines; the title, header and cells paint over the rest.
		view.setBackgroundColor(dividerColor);
		view.listener = listener;
		view.displayOnly = displayOnly;
		view.dayBackground = dayBackground;
		view.dayTextColor = dayTextColor;
		view.decorators = decorators;
		float density = context.getResources().getDisplayMetrics().density;

		view.title = new TextView(context);
		view.title.setGravity(Gravity.CENTER);
		view.title.setTextColor(titleTextColor);
		view.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		view.title.setBackgroundColor(dayBackground);
		view.title.setPadding(0, (int) (10 * density), 0, (int) (10 * density));
		view.addView(view.title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout header = new LinearLayout(context);
		header.setBackgroundColor(dayBackground);
		// The Calendar uses the given locale, so its first day of week follows that locale.
		// Setting DAY_OF_WEEK to that day stays within today's week: with Monday first and today a
		// Thursday, the loop formats Monday through Sunday.
		Calendar day = Calendar.getInstance(locale);
		day.setTime(today.getTime());
		day.set(Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek());
		for (int i = 0; i < 7; i++) {
			TextView name = new TextView(context);
			name.setGravity(Gravity.CENTER);
			name.setTextColor(headerTextColor);
			name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			name.setText(weekdayFormat.format(day.getTime()));
			header.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			day.add(Calendar.DATE, 1);
		}
		view.addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		view.grid = new LinearLayout(context);
		view.grid.setOrientation(VERTICAL);
		view.addView(view.grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return view;
	}

	public void setDecorators(List<CalendarPickerView.CellDecorator> decorators) {
		this.decorators = decorators;
	}

	public void bind(MonthDescriptor month, List<List<MonthCellDescriptor>> cells, List<Date> selectedDates,
			boolean highlightToday, boolean allowDisabled) {
		title.setText(month.getLabel());
		Context context = getContext();
		float density = context.getResources().getDisplayMetrics().density;
		// Rows are only ever added. After a six-week month, a five-week month keeps six rows and
		// hides the sixth with GONE.
		while (grid.getChildCount() < cells.size()) {
			LinearLayout week = new LinearLayout(context);
			for (int i = 0; i < 7; i++) {
				TextView cellView = new TextView(context);
				cellView.setGravity(Gravity.CENTER);
				cellView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				// 44 dp converted to pixels, so at a density of 2 each cell is 88 pixels high;
				// weight 1 splits the width equally among the seven cells.
				LayoutParams params = new LayoutParams(0, (int) (44 * density), 1);
				// A 1-pixel top margin, plus a 1-pixel right margin on every column but the
				// seventh, lets the divider colour show between cells.
				params.setMargins(0, 1, i < 6 ? 1 : 0, 0);
				week.addView(cellView, params);
			}
			grid.addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		for (int row = 0; row < grid.getChildCount(); row++) {
			LinearLayout week = (LinearLayout) grid.getChildAt(row);
			week.setVisibility(row < cells.size() ? VISIBLE : GONE);
			if (row >= cells.size()) {
				continue;
			}
			for (int column = 0; column < 7; column++) {
				// Each week list must hold at least seven descriptors, and only the first seven
				// are shown.
				bindCell((TextView) week.getChildAt(column), cells.get(row).get(column), highlightToday, allowDisabled);
			}
		}
	}

	private void bindCell(TextView cellView, final MonthCellDescriptor cell, boolean highlightToday,
			boolean allowDisabled) {
		// Clears what an earlier bind set on this reused view; without it, a blank day could keep
		// an old click listener or bold text.
		cellView.setOnClickListener(null);
		cellView.setTypeface(null, Typeface.NORMAL);
		// Days outside the month return early: blank, disabled, not clickable, and skipped by the
		// decorators.
		if (!cell.isCurrentMonth()) {
			cellView.setText("");
			cellView.setBackgroundColor(dayBackground);
			cellView.setEnabled(false);
			return;
		}
		cellView.setText(String.valueOf(cell.getValue()));
		// allowDisabled makes an unselectable day clickable, but the else branch below still gives
		// it the disabled text colour.
		boolean enabled = cell.isSelectable() || allowDisabled;
		cellView.setEnabled(enabled);
		// Selection wins over range state, and a range end looks the same as a chosen day; only
		// MIDDLE gets the lighter fill.
		if (cell.isSelected() || cell.getRangeState() == DateRangeState.FIRST || cell.getRangeState() == DateRangeState.LAST) {
			cellView.setBackgroundColor(SELECTED_COLOR);
			cellView.setTextColor(0xFFFFFFFF);
		} else if (cell.getRangeState() == DateRangeState.MIDDLE) {
			cellView.setBackgroundColor(RANGE_COLOR);
			cellView.setTextColor(dayTextColor);
		} else {
			cellView.setBackgroundColor(dayBackground);
			cellView.setTextColor(cell.isSelectable() ? dayTextColor : DISABLED_TEXT_COLOR);
		}
		if (highlightToday && cell.isToday()) {
			cellView.setTypeface(null, Typeface.BOLD);
		}
		// A day is clickable only if it is enabled and the view is not display-only; the listener
		// sends the descriptor bound here.
		if (enabled && !displayOnly) {
			cellView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onCellClicked(cell);
				}
			});
		}
		if (decorators != null) {
			for (CalendarPickerView.CellDecorator decorator : decorators) {
				decorator.decorate(cellView, cell.getDate());
			}
		}
	}
}
