/*
 * Shows check-in information as tabs over a ViewPager, for the staff member named in the intent.
 * initUI builds the views and creates the presenter. It then copies the intent's company root,
 * company and staff IDs and the date range into the presenter, and renders the title and a date
 * label. initData asks the presenter to load, and the presenter answers through showCheckinTabs,
 * which replaces the pager adapter. Tapping the date label either opens DateShowActivity and
 * schedules a refresh task, or posts a reload task. showDateRangePicker opens a calendar dialog
 * seeded with the presenter's current range.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.contact.CheckinTabInfo;
import com.calrero.freebird.presenter.CheckinInfoPresenter;
import com.calrero.freebird.contactview.CheckinTabView;
import com.calrero.freebird.request.result.CheckinInfoTabResult;
import com.calrero.freebird.util.DateUtil;
import com.calrero.freebird.util.DialogUtil;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.widget.PagerSlidingTabStrip;
import com.calrero.swift.util.StringUtil;

import java.util.List;

/**
 * 签到信息
 *
 */


public class CheckinInfoActivity extends BaseActivity implements
		View.OnClickListener, CheckinTabView {
   //滑动页面
	private ViewPager viewPager;
	//滑动页面的适配器
	private CheckinInfoPagerAdapter pagerAdapter;
	//滑动页面TAB
	private PagerSlidingTabStrip tabStrip;
	private TextView titleText;
	TextView dateText;

	CheckinInfoPresenter presenter;
	/**
	 * Bound to the looper of the thread that constructs the activity. It is used only for the
	 * tasks posted from onClick.
	 */
	Handler handler = new Handler();

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		// 禁止侧滑
		setSwipeBackEnable(false);
		ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(),
				"直接下属", true, R.layout.activity_actionbar_checkin);

		titleText = (TextView) getSupportActionBar().getCustomView()
				.findViewById(R.id.tv_menu_title);

		view = inflater.inflate(R.layout.activity_checkin_info, container,
				false);
		viewPager = (ViewPager) view.findViewById(R.id.checin_info_viewPager);
		dateText = (TextView) view.findViewById(R.id.checkininfo_tv_title);
		dateText.setOnClickListener(this);
		tabStrip = (PagerSlidingTabStrip) view
				.findViewById(R.id.checin_info_tabs);
		if (presenter == null) {
			presenter = new CheckinInfoPresenter(this);
		}
		// Must run after the views and the presenter exist, because it writes into both.
		applyIntent(getIntent());
		viewPager.setOffscreenPageLimit(1);
		return view;
	}

	private void applyIntent(Intent intent) {
		if (intent != null) {
			// Any ID missing from the intent arrives as -1.
			presenter.setCompRootId(intent.getIntExtra("compRootId", -1));
			presenter.setCompId(intent.getIntExtra("compId", -1));
			presenter.setStaffId(intent.getIntExtra("staffId", -1));
			presenter.setBeginDate(intent.getStringExtra("beginDate"));
			presenter.setEndDate(intent.getStringExtra("endDate"));
			presenter.setCalendarMode(2);
			String name = intent.getStringExtra("name");
			if (!StringUtil.isBlank(name)) {
				titleText.setText(getString(R.string.checkin_info_title_f,
						name));
			}

			// With both dates set, the label shows a range converted from yyyyMMdd to yyyy/MM/dd.
			// With only a begin date, it shows 今天 when that date is today and otherwise the single
			// converted date. With no begin date, the label keeps whatever text the layout gave
			// it.
			if (!StringUtil.isEmpty(presenter.getBeginDate())
					&& !StringUtil.isEmpty(presenter.getEndDate())) {

				String startD = DateUtil.formatDate(presenter.getBeginDate(),
						"yyyyMMdd", "yyyy/MM/dd");
				String endD = DateUtil.formatDate(presenter.getEndDate(),
						"yyyyMMdd", "yyyy/MM/dd");
				dateText.setText(startD + " - " + endD);
				
			} else if (!StringUtil.isEmpty(presenter.getBeginDate())) {
				if (DateUtil.isToday(presenter.getBeginDate())) {
					dateText.setText("今天");
				} else {
					String startD = DateUtil.formatDate(
							presenter.getBeginDate(), "yyyyMMdd", "yyyy/MM/dd");
					dateText.setText(startD);
				}

			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.checkininfo_tv_title:
			// The showdatemulit preference defaults to true, so the first tap opens
			// DateShowActivity and clears the flag. Every later tap takes the else branch.
			if (PrefUtil.getBoolean("showdatemulit", true)) {
				PrefUtil.putBoolean("showdatemulit", false);
				Intent intent = new Intent(this, DateShowActivity.class);
				startActivity(this, intent);

				// Runs the refresh task 500 ms after the tap, once DateShowActivity has been
				// started.
				handler.postDelayed(new CheckinInfoRefreshTask(this), 500);

			} else {
				handler.post(new CheckinInfoReloadTask(this));
			}
			break;

		}

	}

	final void showDateRangePicker() {
		DialogUtil.showCalendarDialog(this, presenter.getBeginDate(),
				presenter.getEndDate(), new CheckinInfoDateCallback(this));
	}

	@Override
	public void showCheckinTabs(List<CheckinTabInfo> tabInfos, List<CheckinInfoTabResult.CheckinTabData> datas) {

		// The previous adapter is told to remove its fragments before a new adapter takes its
		// place.
		if (this.pagerAdapter != null) {
			this.pagerAdapter.removeFragments();
		}
		this.pagerAdapter = new CheckinInfoPagerAdapter(this,
				getSupportFragmentManager(), datas,tabInfos);
		viewPager.setAdapter(pagerAdapter);
		// The tab strip is bound again each time so that it reads the pager's new adapter.
		tabStrip.setViewPager(viewPager);
	}

	@Override
	public void initData() {
		presenter.loadCheckinInfo();
	}

}
