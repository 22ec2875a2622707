/*
 * Shows one staff member's record. It reads a serialized WQDetialResult and a time string from the
 * launching intent, then fills the avatar, name, department and date views and a list of detail
 * rows. All binding happens inside initUI; initData does nothing.
 */
package com.calrero.freebird.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.request.result.WQDetialResult;

public class WQDetialActivity extends BaseActivity {
	ListView detailList;
	// 头像和姓名
	private ImageView avatarView;
	private TextView nameText;

	private TextView dateText;
	private TextView deptText;
	private String timeText;
	WQDetialResult detail;

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(),
				"员工外勤记录", true,
				R.layout.activity_actionbar_checkin);
		timeText = getIntent().getStringExtra("time");
		// bindData dereferences this value without a null check, so the activity must be started
		// with a "detail" extra.
		detail = (WQDetialResult) getIntent().getSerializableExtra("detail");
		view = inflater
				.inflate(R.layout.activity_wq_attendance, container, false);
		avatarView = ((ImageView) view.findViewById(R.id.name_icon));
		nameText = ((TextView) view.findViewById(R.id.name));
		dateText = ((TextView) view.findViewById(R.id.date_));
		deptText = (TextView) view.findViewById(R.id.department);
		detailList = (ListView) view.findViewById(R.id.num_detail);
		bindData();
		return view;
	}

	private void bindData() {
		setupAdapter();
		setDepartment(detail.getData().getDeptName());
		loadAvatar(detail.getData().getPhoto());
		setStaffName(detail.getData().getStaffName());
		// The time string is shown exactly as it arrived in the intent, with no formatting.
		dateText.setText(timeText);
	}

	public void setDepartment(String dept) {
		deptText.setText(dept);
	}

	/**
	 * 加载头像
	 */
	public void loadAvatar(String photo) {
		ActionBarHelper.displayImage(this, photo, avatarView,
				R.drawable.default_shenpiren);
	}

	/**
	 * 设置姓名
	 */
	public void setStaffName(String name) {
		nameText.setText(name);
	}

	@Override
	public void initData() {

	}

	public void setupAdapter() {
		WQDetailAdapter actionAdapter = new WQDetailAdapter(this, this,
				R.layout.item_wq_detail, detail.getData().getDetails());
		detailList.setAdapter(actionAdapter);
		// Taps on rows are handed to WQDetailItemClickListener, which receives this activity.
		detailList.setOnItemClickListener(new WQDetailItemClickListener(this));
	}

	/**
	 * Maps 1 to 周一 through 7 to 周日, so the week starts with 1 on Monday; for example, 3 gives 周三.
	 * Any value outside 1 to 7 returns an empty string.
	 */
	String getWeekdayName(int weekDay) {
		String sWeekDay = "";
		if (weekDay == 1) {
			sWeekDay = "周一";
		} else if (weekDay == 2) {
			sWeekDay = "周二";
		} else if (weekDay == 3) {
			sWeekDay = "周三";
		} else if (weekDay == 4) {
			sWeekDay = "周四";
		} else if (weekDay == 5) {
			sWeekDay = "周五";
		} else if (weekDay == 6) {
			sWeekDay = "周六";
		} else if (weekDay == 7) {
			sWeekDay = "周日";
		}
		return sWeekDay;
	}

}
