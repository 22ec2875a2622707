/*
 * Shows system notifications in a list that can be pulled from either end. `initData` creates one
 * request client, shows the loading dialog and requests the list's current page. Each pull
 * requests the page again and records its direction in `loadDirection`. Responses go to
 * `SystemMessageCallback`, and the adapter is built over `messages`.
 */
package com.calrero.freebird.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrero.freebird.R;
import com.calrero.freebird.adapter.SystemMessageAdapter;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.SystemMessageResult;
import com.calrero.freebird.request.result.SystemMessageResult.SysMessage;
import com.calrero.freebird.view.BasePullListView;
import com.calrero.freebird.view.PageLoadCallback;
import com.calrero.freebird.view.PullDirection;
import com.calrero.swift.net.request.RequestFactory;
import com.calrero.swift.pulltorefresh.library.Mode;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseActivity implements PageLoadCallback {
	BasePullListView listView = null;
	SystemMessageAdapter adapter = null;
	List<SysMessage> messages = new ArrayList<SysMessage>();
	/**
	 * Null for the first load from `initData`; set to DOWN by a pull-to-refresh and to UP by a
	 * load-more.
	 */
	PullDirection loadDirection = null;//下拉 上拉
	View emptyView;
	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "系统通知", true, R.layout.activity_actionbar_none);
		view = inflater.inflate(R.layout.activity_sysmessage, container, false);
		listView = (BasePullListView) view.findViewById(R.id.pl_listview);
		listView.setListener(this);
		// BOTH enables pull-down refresh and pull-up paging, which map to `loadFirstPage` and
		// `loadNextPage`.
		listView.setMode(Mode.BOTH);
		emptyView=view.findViewById(R.id.empty);
		adapter = new SystemMessageAdapter(this, messages);
		listView.setAdapter(adapter);
		return view;
	}

	@Override
	public void initData() {
		// The client is created once, so the callback is not registered twice.
		if(client==null){
			client = RequestFactory.getInstance().createRequest(new SystemMessageCallback(this), SystemMessageResult.class);
		}
		setFreeBirdDialogShowOrCancle(true);
		FreebirdRequests.listByPage(client, listView.getCurrentPage());
	}

	@Override
	public void loadFirstPage() {
		loadDirection= PullDirection.DOWN;
		FreebirdRequests.listByPage(client, listView.getCurrentPage());
		
	}

	@Override
	public void loadNextPage() {
		loadDirection= PullDirection.UP;
		FreebirdRequests.listByPage(client, listView.getCurrentPage());
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the list on each return to the screen, so entries changed elsewhere show their
		// current state.
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
	}

}
