/*
 * Shows system notices in a pull-to-refresh list. initUI binds the list to an adapter over the
 * shared messages list and sends refresh gestures to the presenter. initData asks the presenter
 * for the first load. The presenter answers through showSystemMessages, which refills the list and
 * ends any running refresh animation.
 */
package com.calrero.freebird.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrero.freebird.R;
import com.calrero.freebird.adapter.ChatSystemMessageAdapter;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.modle.ChatSystemMessageInfo;
import com.calrero.freebird.presenter.SystemMessagePresenter;
import com.calrero.freebird.contactview.SystemMessageView;
import com.calrero.swift.pulltorefresh.library.Mode;
import com.calrero.swift.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class ChatSystemMessageActivity extends BaseActivity implements SystemMessageView {
	private PullToRefreshListView listView;
	private ChatSystemMessageAdapter adapter;
	private SystemMessagePresenter presenter;
	/**
	 * One list that the activity owns and passes to the adapter when the adapter is built. It is
	 * final, so the adapter and showSystemMessages always refer to the same instance.
	 */
	private final ArrayList<ChatSystemMessageInfo> messages = new ArrayList<ChatSystemMessageInfo>();

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		setSwipeBackEnable(true);
		ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(),
				"系统通知", true, R.layout.activity_actionbar_none);
		view = inflater.inflate(R.layout.activity_chat_systemmessage, container, false);
		listView = (PullToRefreshListView) view.findViewById(R.id.chat_system_list);
		//设置适配器
		adapter = new ChatSystemMessageAdapter(this, messages);
		listView.setAdapter(adapter);
        //设置项目点击事件
		listView.setOnItemClickListener(new SystemMessageItemClickListener(this));
		// BOTH lets the user pull from the top and from the bottom, and both gestures go to the
		// one refresh listener set below.
		listView.setMode(Mode.BOTH);

		// The presenter is made only once, so a repeated initUI keeps the existing presenter and
		// its state.
		if (presenter == null) {
			//初始化presenter
			presenter = new SystemMessagePresenter(this);
			initPresenter(presenter);
		}
		// This is bound after the null check, so the listener always gets a non-null presenter.
		listView.setOnRefreshListener(new SystemMessageRefreshListener(presenter));
		return view;
	}

	@Override
	public void initData() {
	//加载数据
		presenter.loadSystemMessages();
	}

	@Override
		public void showSystemMessages(ArrayList<ChatSystemMessageInfo> infos) {
		// The whole list each time: it takes the place of what was shown.
		messages.clear();
		adapter.addAll(infos);
		// Called after the update so that the pull-to-refresh header or footer stops spinning once
		// new data is shown.
		listView.onRefreshComplete();
	}

}
