/*
 * Shows a birth date picker as a dialog with year, month and day wheels, and passes the chosen
 * strings to a BirthDateSelectListener when the confirm view is clicked. setDate and setTitleText
 * store values that onCreate later uses to build the lists, adapters and wheels. The wheel
 * listeners in this package read and write the package-private fields directly: a year change
 * rebuilds the month list, and a month change rebuilds the day list. The index helpers also set
 * maxMonth and maxDay as a side effect, so the order of the calls matters.
 */
package com.calrero.freebird.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public class BirthDateDialog extends Dialog implements View.OnClickListener {

	private BirthDateSelectListener dateListener;

	private WheelView yearWheel;

	BirthDateAdapter monthAdapter;
	WheelView monthWheel;

	BirthDateAdapter dayAdapter;
	WheelView dayWheel;

	private TextView titleView;

	private String titleText;

	private final ArrayList<String> years = new ArrayList<String>();

	BirthDateAdapter yearAdapter;
	final ArrayList<String> months = new ArrayList<String>();
	final ArrayList<String> days = new ArrayList<String>();

	/**
	 * These start at today's date, and setDate overwrites them; onCreate uses them to place each
	 * wheel.
	 */
	int yearValue = getCurrentYear();
	private int monthValue = getCurrentMonth();
	private int dayValue = getCurrentDay();

	/**
	 * Upper bounds for the month and day lists, set by setDate, getYearIndex, getMonthIndex and
	 * updateMaxDay, and read when the lists are reloaded.
	 */
	int maxDay;
	int maxMonth;

	// 选中的文字大小
	int selectedTextSize = 26;

	// 非选中的文字大小
	int normalTextSize = 22;

	private View changeBirthView, changeBirthChildView;
	private TextView sureView;

	private boolean hasInitialDate = false; // 是否设置了初始日期
	private boolean showDay = true; // 是否显示天
	final Context context;

	// 当前选择的年，月，日
	String selectedYear;
	/**
	 * The confirm click reports these three strings; they keep the text form they were given.
	 */
	String selectedMonth;
	String selectedDay;
	private LinearLayout dayLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout is chosen only here, so setShowDay has an effect only if it is called before
		// the dialog is first created.
		if (showDay) {
			setContentView(R.layout.dialog_myinfo_choose_date);
		} else {
			setContentView(R.layout.dialog_myinfo_choose_date_noday);
		}

		// Both sizes are converted only once, here; after this the fields hold the value returned
		// by DensityUtils.dipToPx.
		selectedTextSize = DensityUtils.dipToPx(context,
				selectedTextSize);
		normalTextSize = DensityUtils.dipToPx(context,
				normalTextSize);
		yearWheel = (WheelView) findViewById(R.id.wv_birth_year);
		monthWheel = (WheelView) findViewById(R.id.wv_birth_month);
		dayWheel = (WheelView) findViewById(R.id.wv_birth_day);
		titleView = (TextView) findViewById(R.id.tv_share_title);
		// A title set before onCreate was only stored, because titleView did not exist yet, so it
		// is applied now.
		if (titleText != null) {
			titleView.setText(titleText);
		}
		changeBirthView = findViewById(R.id.ly_myinfo_changebirth);
		changeBirthChildView = findViewById(R.id.ly_myinfo_changebirth_child);
		sureView = (TextView) findViewById(R.id.btn_myinfo_sure);
		dayLayout = (LinearLayout) findViewById(R.id.day_layout);

		changeBirthView.setOnClickListener(this);
		changeBirthChildView.setOnClickListener(this);
		sureView.setOnClickListener(this);

		if (!hasInitialDate) {// 如果没有外部设置默认日期, 就取当前默认日期
			initDefaultDate();
		}

		// getYearIndex runs while the year adapter is built and sets maxMonth, which loadMonths
		// then uses; getMonthIndex likewise sets maxDay before loadDays.
		loadYears();
		// create adapter
		yearAdapter = new BirthDateAdapter(this, context, years,
				getYearIndex(yearValue), selectedTextSize, normalTextSize);
		// set visible items number
		yearWheel.setVisibleItems(5);
		yearWheel.setViewAdapter(yearAdapter);
		yearWheel.setCurrentItem(getYearIndex(yearValue));

		loadMonths(maxMonth);
		// create adapter
		monthAdapter = new BirthDateAdapter(this, context, months,
				getMonthIndex(monthValue), selectedTextSize, normalTextSize);
		// set visible items number
		monthWheel.setVisibleItems(5);
		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setCurrentItem(getMonthIndex(monthValue));

		// The list starts at 01, so the index is dayValue minus one; day 15 sits at index 14.
		loadDays(maxDay);
		// create adapter
		dayAdapter = new BirthDateAdapter(this, context, days, dayValue - 1,
				selectedTextSize, normalTextSize);
		// set visible items number
		dayWheel.setVisibleItems(5);
		dayWheel.setViewAdapter(dayAdapter);
		dayWheel.setCurrentItem(dayValue - 1);

		// 滚动选择之后，会进入这个方法
		yearWheel.addChangingListener(new BirthYearChangedListener(this));
		yearWheel.addScrollingListener(new BirthYearScrollListener(this));

		monthWheel.addChangingListener(new BirthMonthChangedListener(this));
		monthWheel.addScrollingListener(new BirthMonthScrollListener(this));

		dayWheel.addChangingListener(new BirthDayChangedListener(this));
		dayWheel.addScrollingListener(new BirthDayScrollListener(this));
	}

	// 加载年信息
	public void loadYears() {
		int start = this.getCurrentYear();
		// Years run from the current year down to 1951, newest first, so index 0 is the current
		// year.
		for (int j = start; j > 1950; j--) {
			years.add(j + "");
		}
	}

	/**
	 * 加载月信息
	 */
	public void loadMonths(int max) {
		// The list is refilled in place because the month adapter holds this same list; max 5
		// gives 01 to 05.
		months.clear();
		for (int i = 1; i <= max; i++) {
			if (i < 10) {
				months.add("0" + i);
			} else {
				months.add(i + "");
			}
		}
	}

	/**
	 * 加载天信息
	 */
	public void loadDays(int max) {
		// The day list is refilled in place the same way; max 28 gives 01 to 28, with values below
		// 10 padded to two digits.
		days.clear();
		for (int i = 1; i <= max; i++) {
			if (i < 10) {
				days.add("0" + i);
			} else {
				days.add(i + "");
			}
		}
	}

	public void setDateListener(BirthDateSelectListener birthDateListener) {
		dateListener = birthDateListener;
	}

	@Override
	public void onClick(View v) {
		// Confirm reports the selection and then closes. A click on the inner child view returns
		// early, so taps on the content stay open; any other click, such as on the outer layout,
		// closes the dialog.
		if (v == sureView) {
			if (dateListener != null) {
				// 回传选择的年月日
				dateListener.onDateSelected(selectedYear, selectedMonth,
						selectedDay);
			}
		} else {
			if (v == changeBirthChildView) {
				return;// 屏蔽dialog下面的点击
			}
			dismiss();
		}

		dismiss();
	}

	/**
	 * 改变所有items中被选中的字体大小
	 * 
	 * @param selectedStr
	 * @param adapter
	 */
	public void highlightSelected(String selectedStr, BirthDateAdapter adapter) {

		// Each cached view is cast to TextView and compared by its text, so selectedStr must match
		// the row text exactly, padding included.
		ArrayList<View> arrayList = adapter.getTestViews();

		int size = arrayList.size();
		for (int i = 0; i < size; i++) {
			TextView textvew = (TextView) arrayList.get(i);
			if (selectedStr.equals(textvew.getText().toString())) {
				textvew.setTextSize(selectedTextSize);
			} else {
				textvew.setTextSize(normalTextSize);
			}
		}
	}

	/**
	 * Constructor
	 */
	public BirthDateDialog(Context context) {
		super(context, R.style.ShareDialog);
		this.context = context;
	}

	// 以下方法用于取当前时间等
	public int getCurrentYear() {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		return year;
	}

	public int getCurrentMonth() {
		Calendar c = Calendar.getInstance();
		int month = c.get(Calendar.MONTH) + 1;
		return month;
	}

	public int getCurrentDay() {
		Calendar c = Calendar.getInstance();
		int day = c.get(Calendar.DAY_OF_MONTH);
		return day;
	}

	/**
	 * 初始化当前日期
	 */
	public void initDefaultDate() {
		// The numbers are passed without padding, so the selected month and day start as, for
		// example, "3" rather than "03".
		setDate(getCurrentYear() + "", getCurrentMonth() + "", getCurrentDay()
				+ "");
	}

	/**
	 * 设置对话框的标题
	 * 
	 * @param title
	 *            标题文字
	 */
	public void setTitleText(String title) {
		titleText = title;
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	/**
	 * 设置选择的默认日期
	 * 
	 * @param year
	 * @param month
	 * @param day
	 */
	public void setDate(String year, String month, String day) {
		// A null or empty year changes nothing and leaves hasInitialDate false, so onCreate falls
		// back to today. Otherwise month and day must be numeric, or parseInt throws
		// NumberFormatException; "02" parses to 2.
		if (!TextUtils.isEmpty(year)) {
			selectedYear = year;
			selectedMonth = month;
			selectedDay = day;
			hasInitialDate = true;
			yearValue = Integer.parseInt(year);
			monthValue = Integer.parseInt(month);
			dayValue = Integer.parseInt(day);
			// In the current year the months stop at the current month; any other year offers all
			// 12.
			if (Integer.parseInt(year) == getCurrentYear()) {
				maxMonth = getCurrentMonth();
			} else {
				maxMonth = 12;
			}
			updateMaxDay(Integer.parseInt(year), Integer.parseInt(month));
		}
	}

	/**
	 * 把年份换算成adapter中的index，同时更新最大月份
	 * 
	 * @param year
	 * @return
	 */
	public int getYearIndex(int year) {
		// For a year in the list, the loop counts down from the current year, so the index is the
		// current year minus that year; three years back gives 3.
		int start = 0;

		if (year != getCurrentYear()) {
			maxMonth = 12;
		} else {
			maxMonth = getCurrentMonth();
		}

		int CurrentYear = getCurrentYear();

		while (CurrentYear > 1950) {
			if (CurrentYear == year) {
				break;
			}
			CurrentYear--;
			start++;
		}
		return start;

	}

	// 把月份换算成adapter中的index，同时更新最大天数
	public int getMonthIndex(int month) {
		int start = 0;
		// This recomputes maxDay from yearValue and this month as a side effect, so yearValue must
		// already be set.
		updateMaxDay(yearValue, month);

		// For months 1 to maxMonth the result is month minus one; month 3 counts i = 1 and 2 and
		// returns 2.
		for (int i = 1; i < maxMonth; i++) {
			if (month == i) {
				break;
			}
			start++;
		}
		return start;
	}

	/**
	 * 根据年与月， 更换天的最大值
	 * 
	 * @param year
	 * @param month
	 */
	public void updateMaxDay(int year, int month) {
		// Gregorian leap rule: a year divisible by 4 but not by 100, or divisible by 400, is a
		// leap year. A year divisible by 100 but not by 400 gets 28 February days.
		boolean isLeapYear = ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) ? true : false;
		// Each of the 12 passes gives the same result; a month outside 1 to 12 leaves maxDay
		// unchanged.
		for (int i = 1; i <= 12; i++) {
			switch (month) {
			case 2:
				if (isLeapYear) {
					maxDay = 29;
				} else {
					maxDay = 28;
				}
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				maxDay = 30;
				break;
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				maxDay = 31;
				break;
			default:
				break;
			}
		}

		// In the current year and month the day list ends at today; on the 10th, only 01 to 10 are
		// offered.
		if (year == getCurrentYear() && month == getCurrentMonth()) {
			maxDay = getCurrentDay();
		}
	}

	/**
	 * 设置是否显示到天
	 * 
	 * @param isShow
	 */
	public void setShowDay(boolean isShow) {
		this.showDay = isShow;

	}
}
