/*
 * Keeps three column lists of strings with a wheel for each, plus a hidden half-day wheel. Every
 * change of list, tag or text size goes through showList, which rebuilds that column's adapter
 * from a copy of its list and restores a clamped selection. In date mode, moving the year or month
 * wheel refills the day list and reselects the old day index. getYMD turns the wheels' current
 * indexes back into text.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.widget.wheel.AbstractWheelTextAdapter;
import com.calrero.freebird.widget.wheel.OnWheelChangedListener;
import com.calrero.freebird.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Three wheels side by side at the bottom of the view, each value shown with its unit (setTag,
 * e.g. 年 月 日 or 日 时 分). Type 1 picks a date: years from setYear, months 01 to 12 and the days of
 * the chosen month. Type 4 picks from the three lists given to setList. getYMD gives the three
 * picked values with their units, then the fourth value given to setDate; a half-day given there (上午 or
 * 下午) gets a fourth wheel to pick it.
 */
public class DateView extends LinearLayout {

	/**
	 * Any other type value, such as 4, is handled as list mode, since only this value is checked.
	 */
	private static final int TYPE_DATE = 1;
	private static final List<String> HALF_DAYS = Arrays.asList("上午", "下午");

	private final LinearLayout wheelLayout;
	private final WheelView[] wheels = new WheelView[3];
	private final ColumnAdapter[] adapters = new ColumnAdapter[3];
	private final String[] tags = new String[] { "", "", "" };
	private final List<List<String>> lists = new ArrayList<List<String>>();
	private int[] selectItemSize = new int[] { 22, 22, 22 };
	private int normalItemSize = 18;
	private int type = TYPE_DATE;
	private int minYear = 1900;
	/**
	 * Read when the view is created, so by default the years run from 1900 to the current year.
	 */
	private int maxYear = Calendar.getInstance().get(Calendar.YEAR);
	private String fourth = "";
	/**
	 * The half-day wheel has no change listener and is not one of the three columns, so lists,
	 * tags and sizes never touch it.
	 */
	private final WheelView halfDay;

	public DateView(Context context) {
		this(context, null);
	}

	public DateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.BOTTOM);
		wheelLayout = new LinearLayout(context);
		wheelLayout.setOrientation(HORIZONTAL);
		wheelLayout.setBackgroundColor(0xFFFFFFFF);
		for (int i = 0; i < 3; i++) {
			lists.add(new ArrayList<String>());
			wheels[i] = new WheelView(context);
			wheels[i].setVisibleItems(5);
			wheelLayout.addView(wheels[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		halfDay = new WheelView(context);
		halfDay.setVisibleItems(5);
		halfDay.setViewAdapter(new ColumnAdapter(context, HALF_DAYS, "", 0, 22, normalItemSize));
		halfDay.setVisibility(GONE);
		wheelLayout.addView(halfDay, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(wheelLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		wheels[0].addChangingListener(new DateChangedListener());
		wheels[1].addChangingListener(new DateChangedListener());
		wheels[2].addChangingListener(new DateChangedListener());
		fillDate();
		for (int i = 0; i < 3; i++) {
			showList(i, 0);
		}
	}

	/**
	 * 1 for year, month and day; 4 for the lists given to setList
	 */
	public void setType(int type) {
		// Indexes are saved first, so switching type keeps the same positions, clamped to the new
		// lists; list mode keeps whatever the lists already hold.
		int[] selected = currentItems();
		this.type = type;
		if (type == TYPE_DATE) {
			fillDate();
		}
		for (int i = 0; i < 3; i++) {
			showList(i, selected[i]);
		}
	}

	public void setYear(int minYear, int maxYear) {
		this.minYear = minYear;
		this.maxYear = maxYear;
		if (type == TYPE_DATE) {
			fillDate();
			// The year wheel moves to the last year, which is maxYear, while month and day keep
			// their indexes.
			showList(0, lists.get(0).size() - 1);
			showList(1, wheels[1].getCurrentItem());
			showList(2, wheels[2].getCurrentItem());
		}
	}

	public void setTag(String first, String second, String third) {
		tags[0] = first == null ? "" : first;
		tags[1] = second == null ? "" : second;
		tags[2] = third == null ? "" : third;
		// Each adapter carries its tag, so every column is rebuilt at its current index to show
		// the new unit.
		int[] selected = currentItems();
		for (int i = 0; i < 3; i++) {
			showList(i, selected[i]);
		}
	}

	public void setList(List<String> first, List<String> second, List<String> third) {
		setColumn(0, first);
		setColumn(1, second);
		setColumn(2, third);
	}

	private void setColumn(int column, List<String> items) {
		lists.get(column).clear();
		if (items != null) {
			// Items are stored as their String.valueOf text; a null list empties the column, and
			// the selection returns to the first item.
			for (Object item : items) {
				lists.get(column).add(String.valueOf(item));
			}
		}
		showList(column, 0);
	}

	/**
	 * Width share of the first column
	 */
	public void setBackgroundItem1(int weight) {
		((LayoutParams) wheels[0].getLayoutParams()).weight = weight;
		// This works because each wheel was added with LinearLayout params; the new weight applies
		// on the next layout pass.
		wheelLayout.requestLayout();
	}

	public void setBackgroundItem2(int weight) {
		((LayoutParams) wheels[1].getLayoutParams()).weight = weight;
		wheelLayout.requestLayout();
	}

	public void setBackgroundItem3(int weight) {
		((LayoutParams) wheels[2].getLayoutParams()).weight = weight;
		wheelLayout.requestLayout();
	}

	/**
	 * Text sizes of the picked value in each column
	 */
	public void setSelectItemSize(int[] sizes) {
		if (sizes != null && sizes.length >= 3) {
			// The array is kept, not copied, so later changes to it show at the next rebuild; a
			// null or shorter array is ignored.
			selectItemSize = sizes;
			int[] selected = currentItems();
			for (int i = 0; i < 3; i++) {
				showList(i, selected[i]);
			}
		}
	}

	/**
	 * Shows the given values, e.g. "1990", "01", "05" or "05", "08", "30"; the fourth comes back
	 * last from getYMD.
	 */
	public void setDate(String first, String second, String third, String fourth) {
		this.fourth = fourth == null ? "" : fourth;
		// The fourth wheel appears only for 上午 or 下午; any other value keeps it hidden and comes
		// back unchanged from getYMD.
		halfDay.setVisibility(HALF_DAYS.contains(this.fourth) ? VISIBLE : GONE);
		halfDay.setCurrentItem(Math.max(0, HALF_DAYS.indexOf(this.fourth)));
		showList(0, indexOf(0, first));
		if (type == TYPE_DATE) {
			// Year and month must be set before fillDays, so the day list has the right length
			// when the day is looked up; for example, 2000, 02, 29 finds the 29th in a 29-day
			// list.
			showList(1, indexOf(1, second));
			fillDays();
			showList(2, indexOf(2, third));
		} else {
			showList(1, indexOf(1, second));
			showList(2, indexOf(2, third));
		}
	}

	/**
	 * The three picked values with their units, then the half-day picked or the fourth value given to setDate
	 */
	public String[] getYMD() {
		String[] result = new String[4];
		for (int i = 0; i < 3; i++) {
			List<String> items = lists.get(i);
			int index = wheels[i].getCurrentItem();
			// An empty column or an out-of-range index gives an empty string; otherwise the unit
			// is appended, so 1990 with 年 gives 1990年.
			result[i] = index >= 0 && index < items.size() ? items.get(index) + tags[i] : "";
		}
		result[3] = halfDay.getVisibility() == VISIBLE ? HALF_DAYS.get(halfDay.getCurrentItem()) : fourth;
		return result;
	}

	/**
	 * Top of the wheels in this view; touches above it fall outside the picker
	 */
	public int getVisableTop() {
		// Measured from the top of this view, since the wheel row is a child laid out at its
		// bottom.
		return wheelLayout.getTop();
	}

	public int getVisableBottom() {
		return wheelLayout.getBottom();
	}

	private int[] currentItems() {
		return new int[] { wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem() };
	}

	private int indexOf(int column, String value) {
		List<String> items = lists.get(column);
		if (value == null) {
			return 0;
		}
		// Matches the trimmed text first and then by number, so 5 finds 05; a null value or no
		// match gives index 0.
		value = value.trim();
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).equals(value)) {
				return i;
			}
		}
		// A non-numeric value, or a non-numeric item met while searching, ends the search at index
		// 0.
		try {
			int number = Integer.parseInt(value);
			for (int i = 0; i < items.size(); i++) {
				if (Integer.parseInt(items.get(i)) == number) {
					return i;
				}
			}
		} catch (NumberFormatException e) {
			// not a number: the first item stays
		}
		return 0;
	}

	private void fillDate() {
		List<String> years = lists.get(0);
		years.clear();
		for (int year = minYear; year <= maxYear; year++) {
			years.add(String.valueOf(year));
		}
		List<String> months = lists.get(1);
		months.clear();
		for (int month = 1; month <= 12; month++) {
			months.add(twoDigits(month));
		}
		fillDays();
	}

	private void fillDays() {
		List<String> days = lists.get(2);
		days.clear();
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		List<String> years = lists.get(0);
		// The year index is clamped to the list, and an empty year list, as when minYear is above
		// maxYear, falls back to maxYear.
		int yearIndex = Math.min(wheels[0].getCurrentItem(), years.size() - 1);
		int year = yearIndex >= 0 ? Integer.parseInt(years.get(yearIndex)) : maxYear;
		// clear() drops the current time so only year, month and day 1 are set; the month wheel
		// index serves as the 0-based Calendar month, clamped to 11, so year 2000 with index 1
		// gives 29 days and 1900 gives 28.
		calendar.set(year, Math.min(wheels[1].getCurrentItem(), 11), 1);
		int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int day = 1; day <= count; day++) {
			days.add(twoDigits(day));
		}
	}

	private static String twoDigits(int value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	private void showList(int column, int current) {
		List<String> items = lists.get(column);
		// The index is held within the list, and an empty list gives 0.
		current = Math.max(0, Math.min(current, items.size() - 1));
		// A new adapter is needed whenever a list changes, because ColumnAdapter copies the items
		// it is given.
		adapters[column] = new ColumnAdapter(getContext(), items, tags[column], current,
				selectItemSize[column], normalItemSize);
		wheels[column].setViewAdapter(adapters[column]);
		wheels[column].setCurrentItem(current);
	}

	private class DateChangedListener implements OnWheelChangedListener {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// Only a year or month change refills the days; the day index is kept and clamped, so
			// the 31st becomes the 28th on moving to February 2001.
			if (type == TYPE_DATE && wheel != wheels[2]) {
				int day = wheels[2].getCurrentItem();
				fillDays();
				showList(2, day);
			}
			for (int i = 0; i < 3; i++) {
				if (wheels[i] == wheel) {
					adapters[i].highlight(newValue);
				}
			}
		}
	}

	private static class ColumnAdapter extends AbstractWheelTextAdapter {
		private final List<String> items;
		private final String tag;
		private final int selectedSize;
		private final int normalSize;

		ColumnAdapter(Context context, List<String> items, String tag, int current, int selectedSize, int normalSize) {
			super(context, TEXT_VIEW_ITEM_RESOURCE, NO_RESOURCE, current, selectedSize, normalSize);
			// Copied, so edits to the column list reach a wheel only when showList builds a new
			// adapter.
			this.items = new ArrayList<String>(items);
			this.tag = tag;
			this.selectedSize = selectedSize;
			this.normalSize = normalSize;
		}

		void highlight(int index) {
			String selected = getItemText(index).toString();
			for (View view : getTestViews()) {
				TextView text = (TextView) view;
				// Matching is by text, so equal items in one column all take the selected size.
				text.setTextSize(selected.equals(text.getText().toString()) ? selectedSize : normalSize);
			}
		}

		@Override
		public int getItemsCount() {
			return items.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			// An out-of-range index gives an empty string instead of throwing.
			return index >= 0 && index < items.size() ? items.get(index) + tag : "";
		}
	}
}
