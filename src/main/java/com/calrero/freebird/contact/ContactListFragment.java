/*
 * Address book tab that the presenter drives through the ContactListView methods. initUI inflates
 * the layout, binds the search, company, group and row clicks to listeners that call the
 * presenter, and creates the presenter only once. onStart reads the approving preference to show
 * or hide the list, and when it is not set asks the presenter to verify the contact checksum.
 * Error and empty states use one lazily built ErrorView, added beside the list and set as its
 * empty view.
 */
package com.calrero.freebird.contact;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.adapter.ContactListAdapter;
import com.calrero.freebird.adapter.GroupListAdapter;
import com.calrero.freebird.app.BaseFragment;
import com.calrero.freebird.contactview.ContactListView;
import com.calrero.freebird.presenter.ContactListPresenter;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.view.ErrorReloadListener;
import com.calrero.freebird.view.ErrorView;
import com.calrero.swift.widget.sortlist.SideBar;

public class ContactListFragment extends BaseFragment implements ContactListView {
	private ListView personListView;
	private LinearLayout searchLayout;
	private RelativeLayout companyLayout;
	private RelativeLayout groupLayout;
	private TextView dialogText;
	private SideBar sideBar;
	private TextView contactTypeText;
	private View emptySearchView;
	private LinearLayout groupCompanyLayout;
	private RelativeLayout personLayout;

	/**
	 * Package-visible so the click listeners read it when clicked; they are built before it in
	 * initUI, which works because they hold the fragment, not the presenter.
	 */
	ContactListPresenter presenter;

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(R.layout.fragment_tab_contact, container,
				false);
		rootView.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
		personListView = (ListView) rootView.findViewById(R.id.plv_person);
		searchLayout = (LinearLayout) rootView.findViewById(R.id.ll_search);
		emptySearchView = rootView.findViewById(R.id.kongbai_seach_gone);
		personLayout = (RelativeLayout) rootView.findViewById(R.id.rl_person);
		dialogText = (TextView) rootView.findViewById(R.id.dialog);
		contactTypeText = (TextView) rootView.findViewById(R.id.tv_contact_type);
		groupCompanyLayout = (LinearLayout) rootView.findViewById(R.id.ll_group_company);
		companyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_company);
		groupLayout = (RelativeLayout) rootView.findViewById(R.id.rl_group);
		sideBar = (SideBar) rootView.findViewById(R.id.sidrbar);
		sideBar.setTextView(dialogText);

		searchLayout.setOnClickListener(new ContactSearchClickListener(this));
		companyLayout.setOnClickListener(new CompanyClickListener(this));
		groupLayout.setOnClickListener(new GroupClickListener(this));

		personListView.setOnItemClickListener(new ContactItemClickListener(this));
		// A later initUI call keeps the existing presenter and its state instead of building a new
		// one.
		if(presenter == null){
			presenter = new ContactListPresenter(this, 0,-1,-1);
		}
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The flag defaults to false; when it is unset the checksum check runs on every start.
		if (PrefUtil.getBoolean("approving", false)) {
			setFooterVisible(true);
		} else {
			setFooterVisible(false);
			presenter.verifyContactMd5();
		}
	}

	@Override
	public void initData() {
	}

	@Override
	public void setFilter(GroupListAdapter filterAdapter) {
		personListView.setAdapter(filterAdapter);
	}

	@Override
	public void setAdapter(ContactListAdapter adapter) {
		personListView.setAdapter(adapter);
	}

	@Override
	public void setLoading(boolean isLoading) {
		sideBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setSideBarVisible(boolean bVisible) {
		// setListVisible toggles the same title, so whichever of the two runs last decides it.
		groupCompanyLayout.setVisibility(bVisible ? View.VISIBLE : View.GONE);
		contactTypeText.setVisibility(bVisible ? View.VISIBLE : View.GONE);
	}

	public void setListVisible(boolean bVisible) {
		personListView.setVisibility(bVisible ? View.VISIBLE : View.GONE);
		contactTypeText.setVisibility(bVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setEmptyVisible(boolean bVisible) {
		searchLayout.setVisibility(bVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public ListView getListView() {
		return personListView;
	}

	@Override
	public SideBar getSideBar() {
		return sideBar;
	}

	@Override
	public void setHeaderVisible(boolean bVisible) {
		emptySearchView.setVisibility(bVisible ? View.VISIBLE : View.GONE);
	}

	private ErrorView errorView;

	/**
	 * The ErrorView is reused, so a blank msg, an img of -1 or a null listener keeps what an
	 * earlier call set. Without needReFresh the setting area is INVISIBLE and still takes its
	 * space.
	 */
	@Override
	public void loadItems(String msg, int img, boolean needReFresh,
			final ErrorReloadListener listener) {
		if (errorView == null)
			errorView = new ErrorView(getActivity());
		errorView.setVisibility(View.VISIBLE);
		if (needReFresh) {
			errorView.setSettingVisibility(View.VISIBLE);
			if (listener != null)
				errorView.setOnReloadListener(listener);
			errorView.setBottomBTText(getString(R.string.common_reload_bt));
		} else
			errorView.setSettingVisibility(View.INVISIBLE);
		if (!TextUtils.isEmpty(msg))
			errorView.setErrorMessage(msg);
		if (img != -1)
			errorView.setImageResource(img);
		errorView.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// A view can have only one parent, so a reused ErrorView is detached first; addView would
		// throw otherwise.
		ViewParent parent = errorView.getParent();
		if (parent != null && parent instanceof ViewGroup)
			((ViewGroup) parent).removeView(errorView);
		((ViewGroup) personListView.getParent()).addView(errorView);
		// As the empty view, ListView shows it only while the adapter has no rows, and hides the
		// list meanwhile.
		personListView.setEmptyView(errorView);
	}

	@Override
	public void setFooterVisible(boolean bVisible) {
		// onStart passes true when the approving flag is set, hiding the list and title; false
		// shows both.
		if (bVisible) {
			setListVisible(false);
		} else {
			setListVisible(true);
		}
	}

	@Override
	public void scrollToPosition(int type, int indexItem) {
		if (type == 1) {
			if (indexItem > 0) {
				contactTypeText.setText("我的部门通讯录(" + indexItem + ")人");
			} else {
				contactTypeText.setText("我的部门通讯录");
			}
		} else if (type == 2) {
			if (indexItem > 0) {
				contactTypeText.setText("公司通讯录(" + indexItem + ")人");
			} else {
				contactTypeText.setText("公司通讯录");
			}
		}
	}

	@Override
	public void setSortPosition(int position) {
	}
}
