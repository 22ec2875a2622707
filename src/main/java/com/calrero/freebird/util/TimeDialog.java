/*
 * Shows a time picker dialog with an hour wheel, a minute wheel and a date label whose arrows step
 * between the previous day, the current day and, in mode 1, the next day. On confirm, a
 * TimeSelectListener gets the date text passed through DateUtil.formatDate and the hour and minute
 * strings joined together. setTime may be called at any time, but setTitleText and setCurrentDate
 * use views found in onCreate. Wheel listeners update the selected fields through package-private
 * access, and every dismiss also reports to the host BaseActivity.
 */
package com.calrero.freebird.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public class TimeDialog extends Dialog implements View.OnClickListener {
	private TimeSelectListener timeListener;
	private String currentDateText;
	private String nextDateText;
	private String prevDateText;

	private WheelView hourWheel;

	TimeAdapter minuteAdapter;
	WheelView minuteWheel;

	private TextView titleView;

	private final ArrayList<String> hours = new ArrayList<String>();

	TimeAdapter hourAdapter;
	final ArrayList<String> minutes = new ArrayList<String>();

	/**
	 * These start at the current time, and setTime overwrites them; onCreate places the wheels
	 * from them.
	 */
	int currentHour = getCurrentHour();
	private int currentMinute = getCurrentMinute();
	int minuteLimit;
	/**
	 * Set by setCurrentDate. A value of 1 lets the next arrow move past the current date; any
	 * other value hides that arrow.
	 */
	private int dateMode;

	// 选中的文字大小
	int selectedTextSize = 26;

	// 非选中的文字大小
	int normalTextSize = 22;

	private TextView sureView;

	private boolean hasInitialTime = false; // 是否设置了初始时间
	final Context context;

	// 当前选择的时，分
	String selectedHour;
	/**
	 * Reported on confirm, joined as given; "09" and "05" give "0905".
	 */
	String selectedMinute;
	private TextView dateView;
	private ImageButton prevView;
	private ImageButton nextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_myinfo_choose_time);

		// Both sizes are replaced only once, here, with the values returned by
		// DensityUtils.dipToPx.
		selectedTextSize = DensityUtils.dipToPx(context,
				selectedTextSize);
		normalTextSize = DensityUtils.dipToPx(context,
				normalTextSize);
		// The hour and minute wheels reuse the layout ids named for year and month.
		hourWheel = (WheelView) findViewById(R.id.wv_birth_year);
		minuteWheel = (WheelView) findViewById(R.id.wv_birth_month);
		titleView = (TextView) findViewById(R.id.tv_share_title);

		dateView = (TextView) findViewById(R.id.tv_date);
		prevView = (ImageButton) findViewById(R.id.ib_left);
		nextView = (ImageButton) findViewById(R.id.ib_right);

		sureView = (TextView) findViewById(R.id.btn_myinfo_sure);

		sureView.setOnClickListener(this);
		prevView.setOnClickListener(this);
		nextView.setOnClickListener(this);

		if (!hasInitialTime) {// 如果没有外部设置默认时间, 就取当前时间
			initDefaultTime();
		}

		loadHours();
		// create adapter
		hourAdapter = new TimeAdapter(this, context, hours,
				getHourIndex(currentHour), selectedTextSize, normalTextSize);
		// set visible items number
		hourWheel.setVisibleItems(5);
		hourWheel.setViewAdapter(hourAdapter);
		hourWheel.setCurrentItem(getHourIndex(currentHour));

		loadMinutes(minuteLimit);
		// create adapter
		minuteAdapter = new TimeAdapter(this, context, minutes,
				getMinuteIndex(currentMinute), selectedTextSize, normalTextSize);
		// set visible items number
		minuteWheel.setVisibleItems(5);
		minuteWheel.setViewAdapter(minuteAdapter);
		minuteWheel.setCurrentItem(getMinuteIndex(currentMinute));

		// 滚动选择之后，会进入这个方法
		hourWheel.addChangingListener(new TimeHourChangedListener(this));
		hourWheel.addScrollingListener(new TimeHourScrollListener(this));

		minuteWheel.addChangingListener(new TimeMinuteChangedListener(this));
		minuteWheel.addScrollingListener(new TimeMinuteScrollListener(this));
	}

	// 加载时信息
	public void loadHours() {

		// Builds 24 entries padded to two digits, 00 to 23.
		for (int j = 0; j <= 23; j++) {
			if (j < 10) {
				hours.add("0" + j);
			} else {
				hours.add("" + j);
			}
		}
	}

	/**
	 * 加载分信息
	 * */
	public void loadMinutes(int max) {

		minutes.clear();
		// Refilled in place because the minute adapter holds this list; it always ends with 60
		// entries, 00 to 59.
		for (int i = 0; i < 60; i++) {
			if (i < 10) {
				minutes.add("0" + i);
			} else {
				minutes.add(i + "");
			}
		}
	}

	public void setTimeListener(
			TimeSelectListener birthTimeListener) {
		timeListener = birthTimeListener;
	}

	@Override
	public void onClick(View v) {
		// Confirm passes the label text and the two patterns to DateUtil.formatDate, sends that
		// with the joined time, and then falls through to dismiss.
		if (v == sureView) {
			if (timeListener != null) {
				// 回传选择的日期和时间
				timeListener.onTimeSelected(DateUtil.formatDate(dateView
						.getText().toString().trim(), "yyyy年MM月dd","yyyyMMdd"), selectedHour
						+ selectedMinute);
			}
		} else if (v == prevView) {
			// From the current date, prev shows the previous date and swaps which arrow is
			// visible; from the next date, it goes back to the current one. Both cases return
			// early, so the dialog stays open.
			if (dateView.getText().toString().trim().equals(currentDateText)) {
				dateView.setText(prevDateText);
				prevView.setVisibility(View.INVISIBLE);
				nextView.setVisibility(View.VISIBLE);
				return;
			} else if (dateView.getText().toString().trim()
					.equals(nextDateText)) {
				dateView.setText(currentDateText);
				nextView.setVisibility(View.VISIBLE);
				return;
			}
		}

		// From the current date, next shows the next date and hides itself; from the previous
		// date, it goes back to the current one and shows next only in mode 1. Any click not
		// handled above ends in dismiss.
		if (v == nextView) {
			if (dateView.getText().toString().trim().equals(currentDateText)) {
				dateView.setText(nextDateText);
				nextView.setVisibility(View.INVISIBLE);
				return;
			} else if (dateView.getText().toString().trim()
					.equals(prevDateText)) {
				dateView.setText(currentDateText);
				prevView.setVisibility(View.VISIBLE);
				if (dateMode == 1) {
					nextView.setVisibility(View.VISIBLE);
				} else {
					nextView.setVisibility(View.INVISIBLE);
				}
				return;
			}
		} else {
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
	public void highlightSelected(String selectedStr, TimeAdapter adapter) {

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
	public TimeDialog(Context context) {
		super(context, R.style.ShareDialog);
		this.context = context;
	}

	// 以下方法用于取当前时间等
	public int getCurrentHour() {
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		return hour;
	}

	public int getCurrentMinute() {
		Calendar c = Calendar.getInstance();
		int minute = c.get(Calendar.MINUTE);
		return minute;
	}

	/**
	 * 初始化当前时间
	 */
	public void initDefaultTime() {
		int hour = getCurrentHour();
		int minute = getCurrentMinute();
		// Pads each part to two digits, so 9:05 becomes "09" and "05", matching the wheel text.
		setTime((hour < 10 ? "0" : "") + hour, (minute < 10 ? "0" : "") + minute);
	}

	/**
	 * 设置选择的默认时间
	 * 
	 * @param hour
	 * @param minute
	 */
	public void setTime(String hour, String minute) {

		// There is no empty check: both strings must be numeric, or parseInt throws
		// NumberFormatException.
		selectedHour = hour;
		selectedMinute = minute;
		hasInitialTime = true;
		currentHour = Integer.parseInt(hour);
		currentMinute = Integer.parseInt(minute);
	}

	/**
	 * 把当前时间换算成adapter中的index
	 * 
	 * @param hour
	 * @return
	 */
	public int getHourIndex(int hour) {
		// Counts up from 0 until it meets the hour, so for 0 to 23 the index equals the hour; 9
		// sits at index 9.
		int start = 0;
		int i = 0;
		while (i < 24) {
			if (i == hour) {
				break;
			}
			i++;
			start++;
		}
		return start;

	}

	public int getMinuteIndex(int minute) {
		// Same count for minutes; 5 returns index 5 in the 00 to 59 list.
		int start = 0;
		int j = 0;
		while (j < 60) {
			if (minute == j) {
				break;
			}
			j++;
			start++;
		}
		return start;
	}

	/**
	 * 设置对话框的标题
	 * 
	 * @param title
	 *            标题文字
	 */
	public void setTitleText(String title) {
		// titleView is assigned in onCreate, so this must be called after the dialog has been
		// created.
		titleView.setText(title);
	}

	/**
	 * 设置显示时间
	 * 
	 * @param sysTime
	 * @param mode
	 */
	public void setCurrentDate(String sysTime, int mode) {
		// Stores the text the arrows compare against; dateView and nextView come from onCreate, so
		// call this after the dialog is created.
		currentDateText = sysTime;
		dateView.setText(sysTime);
		dateMode = mode;

		// Only mode 1 computes a next date; otherwise the next arrow is removed from the layout.
		// The previous date is always computed.
		if (mode == 1) {
			nextDateText = DateUtil.getNextDate(sysTime);
		} else {
			nextView.setVisibility(View.GONE);
		}
		prevDateText = DateUtil.getPrevDate(sysTime);

	}

	@Override
	public void dismiss() {
		// Every close, including each one from onClick, notifies the host activity. The context
		// given to the constructor must be a BaseActivity, or the cast throws ClassCastException.
		super.dismiss();
		((BaseActivity) context).setFreeBirdDialogShowOrCancle(false);
	}
}
