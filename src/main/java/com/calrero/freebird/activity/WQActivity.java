/*
 * Shows a list of records loaded through a ClientListPresenter, with a title bar and a date label
 * built from the presenter's begin and end dates. initUI builds the views, creates the presenter
 * once and fills the labels from the launching intent. initData then asks the presenter to load,
 * so it relies on the presenter that initUI created. Tapping the date label either opens
 * DateShowActivity once, guarded by a stored preference, or posts a retry task. loadResults, part
 * of the SearchResultView contract, places one shared ErrorView beside the list as its empty view.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.presenter.ClientListPresenter;
import com.calrero.freebird.contactview.SearchResultView;
import com.calrero.freebird.util.DateUtil;
import com.calrero.freebird.util.DialogUtil;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.view.ErrorReloadListener;
import com.calrero.freebird.view.ErrorView;
import com.calrero.swift.util.StringUtil;

public class WQActivity extends BaseActivity implements View.OnClickListener,
		SearchResultView {
	private ListView listView;
	private TextView titleText;

	TextView dateText;
	Handler handler = new Handler();
	private ErrorView errorView;
	ClientListPresenter presenter;

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		setSwipeBackEnable(false);
		// 名称，时间
		ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(),
				"下属外勤", true,
				R.layout.activity_actionbar_checkin);
		titleText = (TextView) getSupportActionBar().getCustomView()
				.findViewById(R.id.tv_menu_title);
		view = inflater.inflate(R.layout.activity_wq_info, container, false);
		listView = (ListView) view.findViewById(R.id.checkin_listview);
		dateText = (TextView) view.findViewById(R.id.checkininfo_tv_title);
		dateText.setOnClickListener(this);
		// The presenter is created only once, so a repeated initUI keeps the existing presenter
		// and its state.
		if (presenter == null) {
			presenter = new ClientListPresenter(this);
		}
		
		// Runs last because it writes into titleText and dateText and reads the presenter's dates,
		// so both must already exist.
		bindIntent(getIntent());

		return view;
	}

	private void bindIntent(Intent intent) {

		if (intent != null) {
			// The calendar mode is set before the begin and end dates are read below.
			presenter.setCalendarMode(2);
			String name = intent.getStringExtra("name");
			// A blank or missing name leaves the title text as it was.
			if (!StringUtil.isBlank(name)) {
				titleText.setText(getString(R.string.wq_info_title_f, name));
			}
			// With both dates present the label shows a range: each yyyyMMdd value is rewritten as
			// yyyy/MM/dd and the two are joined with " - ". With only a begin date it shows 今天
			// when that date is today, or else the single reformatted date. With no begin date the
			// label is left unchanged.
			if (!StringUtil.isEmpty(presenter.getBeginDate())
					&& !StringUtil.isEmpty(presenter.getEndDate())) {
				String bdate = DateUtil.formatDate(presenter.getBeginDate(),
						"yyyyMMdd", "yyyy/MM/dd");
				String edate = DateUtil.formatDate(presenter.getEndDate(),
						"yyyyMMdd", "yyyy/MM/dd");
				dateText.setText(bdate + " - " + edate);

			} else if (!StringUtil.isEmpty(presenter.getBeginDate())) {
				if (DateUtil.isToday(presenter.getBeginDate())) {
					dateText.setText("今天");
				} else {
					String bdate = DateUtil.formatDate(presenter.getBeginDate(),
							"yyyyMMdd", "yyyy/MM/dd");
					dateText.setText(bdate);
				}

			}

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.checkininfo_tv_title:
			// The preference defaults to true, so the first tap opens DateShowActivity and stores
			// false; every later tap takes the else branch and only posts WQRetryTask.
			boolean isShowClient = PrefUtil.getBoolean("showdatemulit", true);
			if(isShowClient){
				PrefUtil.putBoolean("showdatemulit",false);
				startActivity(WQActivity.this, new Intent(this,
						DateShowActivity.class));
				// WQRefreshTask runs 500 ms after DateShowActivity is started.
				handler.postDelayed(new WQRefreshTask(this), 500);
			}else{
				handler.post(new WQRetryTask(this));
			}
			
			break;

		default:
			break;
		}

	}

	/**
	 * Opens a calendar dialog seeded with the presenter's current begin and end dates; the chosen
	 * range is handed to WQDateSelectListener.
	 */
	final void exportRecord() {
		DialogUtil.showCalendarDialog(WQActivity.this, presenter.getBeginDate(),
				presenter.getEndDate(), new WQDateSelectListener(this));
	}

	@Override
	public void initData() {
		presenter.loadClients();
	}

	@Override
	public ListView getListView() {
		return listView;
	}

	@Override
	public void loadResults(String message, int ico,
			boolean hasBottomUpdateButton, ErrorReloadListener reloadListener) {
		// One ErrorView is created on first use and reused by every later call.
		if (null == errorView) {
			errorView = new ErrorView(this);
		}
		errorView.setVisibility(View.VISIBLE);
		if (hasBottomUpdateButton) {
			errorView.setSettingVisibility(View.VISIBLE);
			if (reloadListener != null) {
				errorView.setOnReloadListener(reloadListener);
			}
			errorView.setBottomBTText(this
					.getString(R.string.common_reload_bt));
		}else{
			// INVISIBLE hides the bottom area but keeps the space it takes in the layout.
			errorView.setSettingVisibility(View.INVISIBLE);
		}
		// An empty message or an ico of -1 leaves the view's previous text or image in place.
		if (!TextUtils.isEmpty(message)) {
			errorView.setErrorMessage(message);
		}

		if (ico != -1) {
			errorView.setImageResource(ico);
		}
		errorView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// The view must be detached first, because Android throws when adding a view that already
		// has a parent, which would happen on a second call.
		ViewParent parent = errorView.getParent();
		if (null != parent && parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(errorView);
		}
		((ViewGroup) listView.getParent()).addView(errorView);
		// The ListView shows this error view only while its adapter is empty.
		listView.setEmptyView(errorView);
	}

}
