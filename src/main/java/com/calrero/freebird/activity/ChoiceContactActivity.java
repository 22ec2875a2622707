/*
 * Contact picker used to add people or to create a group. The newGroup extra decides which, and it
 * also sets the right menu label and the presenter's searching flag. initUI reads the intent,
 * builds the action bar and the views, and hands item clicks, search typing and editor actions to
 * separate listener classes. The presenter, built once with the filterlist extra, drives the
 * screen through the ContactTabView methods. Those methods expose the list, the bottom bar and the
 * scroll view, toggle the search icon, tick or untick a row, and show an error view in place of an
 * empty list.
 */
package com.calrero.freebird.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.presenter.ContactSelectPresenter;
import com.calrero.freebird.contactview.ContactTabView;
import com.calrero.freebird.view.ErrorReloadListener;
import com.calrero.freebird.view.ErrorView;

import java.util.List;

/**
 * 选择联系人
 */
public class ChoiceContactActivity extends BaseActivity implements
		ContactTabView {
     //定义控件
	private LinearLayout choiceParent;
	private ListView listView;
	EditText searchEdit;
	private ImageView searchIcon; 
	private HorizontalScrollView scrollView;
	private LinearLayout checkedLayout;

	//是否新建群组
	boolean newGroup = false;
	/**
	 * Read from the groupname extra, and null when the caller did not pass it.
	 */
	String groupName;

     //选择联系人
	ContactSelectPresenter presenter;

	private ErrorView errorView;

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		newGroup = getIntent().getBooleanExtra("newGroup", false);
		// Raw list read from the filterlist extra. It may be null and is handed to the presenter
		// as is.
		List list = (List) getIntent()
				.getSerializableExtra("filterlist");
		groupName = getIntent().getStringExtra("groupname");

		view = inflater.inflate(R.layout.activity_choice_contact, container,
				false);
		
		ActionBarHelper.setupTitleBarWithMenus(this, getSupportActionBar(),
				2, "取消", "选择联系人",
				2, newGroup ? "创建" : "添加");
		getSupportActionBar()
				.getCustomView()
				.findViewById(R.id.left_title)
				.setOnClickListener(new ChoiceContactBackListener(this));
		getSupportActionBar()
				.getCustomView()
				.findViewById(R.id.tv_menu)
				.setOnClickListener(new ChoiceContactSearchListener(this));
		listView = (ListView) view.findViewById(R.id.listview);

		searchEdit = (EditText) view.findViewById(R.id.et_search);
		searchIcon = (ImageView) view.findViewById(R.id.iv_search);
		

		scrollView = (HorizontalScrollView) view
				.findViewById(R.id.hScrollView);
		checkedLayout = (LinearLayout) view
				.findViewById(R.id.ll_checked);

		choiceParent = (LinearLayout) view
				.findViewById(R.id.ll_choice_parent);
		searchEdit.addTextChangedListener(new ChoiceContactTextWatcher(this));
		searchEdit
				.setOnEditorActionListener(new ChoiceContactEditorListener(this));
		listView.setOnItemClickListener(new ChoiceContactItemClickListener(this));

		// The presenter is made only once, so a repeated initUI keeps the existing presenter and
		// its searching flag.
		if (presenter == null) {
			presenter = new ContactSelectPresenter(this, list);
			super.initPresenter(presenter);
			presenter.setSearching(newGroup);
		}
		return view;
	}

	@Override
	public void initData() {

	}

	@Override
	public ListView getListView() {
		return listView;
	}

	@Override
	public void setRefreshing(boolean value) {
		// true shows the search icon; false hides it and removes it from the layout (GONE).
		searchIcon
				.setVisibility(value ? View.VISIBLE : View.GONE);
	}

	@Override
	public LinearLayout getBottomBar() {
		return checkedLayout;
	}

	@Override
	public HorizontalScrollView getTabScroll() {
		return scrollView;
	}

	@Override
	public void loadItems(String message, int resId, boolean settingBt,
			ErrorReloadListener listener) {
		// The error view is created on first use and reused on every later call.
		if (errorView == null) {
			errorView = new ErrorView(this);
		}

		errorView.setVisibility(View.VISIBLE);
		// When settingBt is true, the reload button is shown with its text; when false, the button
		// is INVISIBLE but still takes its space. A null listener leaves any earlier reload
		// listener in place.
		if (settingBt) {
			errorView.setSettingVisibility(View.VISIBLE);
			if (listener != null) {
				errorView.setOnReloadListener(listener);
			}
			errorView.setBottomBTText(getString(R.string.common_reload_bt));

		} else {
			errorView.setSettingVisibility(View.INVISIBLE);
		}

		// An empty message, or a resId of -1, keeps whatever text or image the view already shows.
		if (!TextUtils.isEmpty(message)) {
			errorView.setErrorMessage(message);
		}
		if (resId != -1) {
			errorView.setImageResource(resId);
		}

		// -1 is MATCH_PARENT, so the error view fills the list's parent in both directions.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);

		errorView.setLayoutParams(params);

		// A view can have only one parent, and addView throws if the view already has one.
		// Detaching it first lets this method run again without error.
		ViewParent parent = errorView.getParent();
		if (parent != null && parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(errorView);
		}
		((ViewGroup) listView.getParent()).addView(errorView);

		// With this set, the ListView shows the error view only while its adapter has no items.
		listView.setEmptyView(errorView);
	}

	@Override
	public void setItemChecked(int position, boolean isChecked) {
		// Rows are found by a tag equal to their position. A row that is off screen is not found,
		// and then nothing changes.
		View v = listView.findViewWithTag(position);
		if (v != null) {
			ImageView ck_check = (ImageView) v.findViewById(R.id.ck_choose);
			ck_check.setBackgroundResource(isChecked ? R.drawable.icon_checked
					: R.drawable.icon_unchecked);
		}
	}

}
