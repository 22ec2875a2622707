package com.calrero.freebird.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.calrero.freebird.R;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.event.ActivityResultEvent;
import com.calrero.freebird.event.ConnectionEvent;
import com.calrero.freebird.event.ContactNoticeEvent;
import com.calrero.freebird.event.ShebaoNoticeEvent;
import com.calrero.freebird.event.WorkNoticeEvent;
import com.calrero.freebird.contact.ContactListFragment;
import com.calrero.freebird.contact.ConversationListFragment;
import com.calrero.freebird.contact.MainAttendanceFragment;
import com.calrero.freebird.contact.MineFragment;
import com.calrero.freebird.contact.ShebaoFragment;
import com.calrero.freebird.helper.UpdateManager;
import com.calrero.freebird.util.ChatNotificationManager;
import com.calrero.freebird.util.DiskCache;
import com.calrero.freebird.widget.FragmentTabHost;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.util.StringUtil;

import java.util.List;

/**
 * Home screen with five tabs. The tab index is the position in fragmentClasses: 0 messages, 1
 * contacts, 2 work, 3 shebao, 4 mine. click, selectTab and the tab specs all rely on this order.
 */
public class TabHomeFragmentActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Holds the most recently built instance so other code can reach the home screen. It is set
	 * under the class lock in initUI and is never cleared here.
	 */
	public static Activity instance;
	private final int defaultTabIndex = 0;

	private LocalBroadcastManager broadcastManager;
	private BroadcastReceiver receiver;

	private ImageView msgIcon;
	private ImageView contactIcon;
	private ImageView myIcon;
	private ImageView newMsgDot;
	private ImageView newMyDot;
	private ImageView newWorkDot;
	private ImageView newShebaoDot;
	private LinearLayout msgTab;
	private LinearLayout contactTab;
	private LinearLayout workTab;
	private LinearLayout shebaoTab;
	private LinearLayout myTab;

	private TextView msgText;
	private TextView contactText;
	private TextView myText;
	private TextView workText;
	private TextView shebaoText;
	private ImageView shebaoIcon;
	private ImageView workIcon;
	FragmentTabHost tabHost;

	private final boolean hasSavedState = false;

	long lastPressTime = 0L;

	private final boolean isFirstLaunch = true;

	/**
	 * Set by a ConnectionEvent that asks to show the dot. It keeps the message dot visible even
	 * when the chat unread count is zero.
	 */
	private boolean pendingNewMessage;

	/**
	 * The order here fixes the tab indexes used by setCurrentTab in click and selectTab.
	 */
	private final Class[] fragmentClasses = { ConversationListFragment.class,
			ContactListFragment.class, MainAttendanceFragment.class,
			ShebaoFragment.class, MineFragment.class };

	/**
	 * Only index 0 is acted on, and only when another tab is showing. Any other value, including
	 * the default of 2 read from "jumptab", leaves the current tab unchanged. It does nothing
	 * before tabHost exists.
	 */
	private void selectTab(int currentTab) {
		if (currentTab == 0 && tabHost != null
				&& tabHost.getCurrentTab() != 0) {

			activateTab(msgIcon, msgText, R.drawable.tab_msg_down);
			deactivateTab(contactIcon, contactText, R.drawable.tab_contact_up);
			deactivateTab(workIcon, workText, R.drawable.work_up);
			deactivateTab(shebaoIcon, shebaoText, R.drawable.tab_fuli_up);
			deactivateTab(myIcon, myText, R.drawable.tab_me_up);

			tabHost.setCurrentTab(0);
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see the latest "jumptab" value
		// rather than the launching one.
		setIntent(intent);
		if (intent != null) {
			int currentTab = intent.getIntExtra("jumptab", 2);
			selectTab(currentTab);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (intent != null) {
			// This runs before initViews has built tabHost, which happens later in initData, so
			// the null check in selectTab makes this call do nothing on first creation.
			int currentTab = intent.getIntExtra("jumptab", 2);
			selectTab(currentTab);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the version check and the chat listener registration repeat
		// each time the screen returns to the foreground.
		UpdateManager.checkVersion(this, false, false);
		// 注册消息监听器
		ChatNotificationManager.getInstance().cancelNotification();
		registerMessageListeners();

	}

	public void activateTab(ImageView icon, TextView text, int image) {
		icon.setImageResource(image);
		text.setTextColor(Color.parseColor("#767676"));
	}

	public void deactivateTab(ImageView icon, TextView text, int image) {
		icon.setImageResource(image);
		text.setTextColor(Color.parseColor("#A8A8A8"));
	}

	public TabHomeFragmentActivity() {
	}

	/**
	 * Each case shows exactly one tab as active and resets the other four. When adding a tab,
	 * every case must also reset the new tab's icon and text.
	 */
	public void click(View v) {

		switch (v.getId()) {
		case R.id.l_msg:
		case R.id.img_msg:
			activateTab(msgIcon, msgText, R.drawable.tab_msg_down);
			deactivateTab(contactIcon, contactText, R.drawable.tab_contact_up);
			deactivateTab(workIcon, workText, R.drawable.work_up);
			deactivateTab(shebaoIcon, shebaoText, R.drawable.tab_fuli_up);
			deactivateTab(myIcon, myText, R.drawable.tab_me_up);

			tabHost.setCurrentTab(0);

			break;
		case R.id.l_contact:
		case R.id.img_contact:
			deactivateTab(msgIcon, msgText, R.drawable.tab_msg_up);
			activateTab(contactIcon, contactText, R.drawable.tab_contact_down);
			deactivateTab(workIcon, workText, R.drawable.work_up);
			deactivateTab(shebaoIcon, shebaoText, R.drawable.tab_fuli_up);
			deactivateTab(myIcon, myText, R.drawable.tab_me_up);
			tabHost.setCurrentTab(1);

			break;
		case R.id.l_work:
		case R.id.img_work:
			deactivateTab(msgIcon, msgText, R.drawable.tab_msg_up);
			deactivateTab(contactIcon, contactText, R.drawable.tab_contact_up);
			activateTab(workIcon, workText, R.drawable.work_down);
			deactivateTab(shebaoIcon, shebaoText, R.drawable.tab_fuli_up);
			deactivateTab(myIcon, myText, R.drawable.tab_me_up);
			tabHost.setCurrentTab(2);

			break;
		case R.id.l_shebao:
		case R.id.img_shebao:
			deactivateTab(msgIcon, msgText, R.drawable.tab_msg_up);
			deactivateTab(contactIcon, contactText, R.drawable.tab_contact_up);
			deactivateTab(workIcon, workText, R.drawable.work_up);
			activateTab(shebaoIcon, shebaoText, R.drawable.tab_fuli_down);
			deactivateTab(myIcon, myText, R.drawable.tab_me_up);
			tabHost.setCurrentTab(3);

			break;
		case R.id.l_my:
		case R.id.img_my:
			deactivateTab(msgIcon, msgText, R.drawable.tab_msg_up);
			deactivateTab(contactIcon, contactText, R.drawable.tab_contact_up);
			deactivateTab(workIcon, workText, R.drawable.work_up);
			deactivateTab(shebaoIcon, shebaoText, R.drawable.tab_fuli_up);
			activateTab(myIcon, myText, R.drawable.tab_me_down);

			tabHost.setCurrentTab(4);
			break;

		default:
			break;
		}

	}

	@Override
	public void onClick(View arg0) {

	}

	/**
	 * Back does not finish this activity. It sends the app to the launcher, so the home screen
	 * stays alive beneath. While tabHost is null, every key is reported as handled.
	 */
	@Override
	public boolean onKeyDown(int i, KeyEvent event) {
		boolean res = true;
		if (tabHost != null) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				goHome();
			} else {
				res = super.onKeyDown(i, event);
			}
		}
		return res;
	}

	private void goHome() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		startActivity(intent);
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initUI. The receiver pairs with registerActionReceiver,
		// which sets broadcastManager there.
		EventBus.getDefault().unregister(this);
		unregisterActionReceiver();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request codes 9, 13 and 14 with RESULT_OK are forwarded on the bus. The fragments
		// that started those requests pick up the result from there.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 9:
			case 13:
			case 14:
				EventBus.getDefault().post(new ActivityResultEvent(requestCode, data));
				break;

			}
		}

	}

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		setSwipeBackEnable(false);
		view = inflater
				.inflate(R.layout.activity_tab_home, container, false);
		// The class lock is used because instance is a static field.
		synchronized (TabHomeFragmentActivity.class) {
			instance = this;
		}
		EventBus.getDefault().register(this);
		ChatNotificationManager.getInstance().registerListeners();
		registerActionReceiver();
		return view;
	}

	/**
	 * A hide request does not force the dot off. updateNewMsgDot keeps it visible while the chat
	 * unread count is above zero.
	 */
	public void onEventMainThread(ConnectionEvent event) {
		if (event != null) {
			if (event.isShow()) {
				pendingNewMessage = true;
				newMsgDot.setVisibility(View.VISIBLE);
			} else {
				pendingNewMessage = false;
				updateNewMsgDot();
			}
		}
	}

	public void onEventMainThread(WorkNoticeEvent event) {
		if (event != null) {
			if (event.isShow()) {
				newWorkDot.setVisibility(View.VISIBLE);
			} else {
				newWorkDot.setVisibility(View.GONE);
			}
		}
	}

	public void onEventMainThread(ContactNoticeEvent event) {
		if (event != null) {
			if (event.isShow()) {
				newMyDot.setVisibility(View.VISIBLE);
			} else {
				newMyDot.setVisibility(View.GONE);
			}
		}
	}

	public void onEventMainThread(ShebaoNoticeEvent event) {
		if (event != null) {
			if (event.isShow()) {
				newShebaoDot.setVisibility(View.VISIBLE);
			} else {
				newShebaoDot.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Any failure while building the views or tabs is caught and printed, which leaves the screen
	 * partly set up.
	 */
	public void initViews() {
		try {
			msgIcon = (ImageView) findViewById(R.id.img_msg);
			contactIcon = (ImageView) findViewById(R.id.img_contact);
			workIcon = (ImageView) findViewById(R.id.img_work);
			shebaoIcon = (ImageView) findViewById(R.id.img_shebao);
			myIcon = (ImageView) findViewById(R.id.img_my);
			newMsgDot = (ImageView) findViewById(R.id.message_new_msg);
			newMyDot = (ImageView) findViewById(R.id.message_new_my);
			newWorkDot = (ImageView) findViewById(R.id.message_new_work);
			newShebaoDot = (ImageView) findViewById(R.id.message_new_shebao);
			msgTab = (LinearLayout) findViewById(R.id.l_msg);
			contactTab = (LinearLayout) findViewById(R.id.l_contact);
			workTab = (LinearLayout) findViewById(R.id.l_work);
			shebaoTab = (LinearLayout) findViewById(R.id.l_shebao);
			myTab = (LinearLayout) findViewById(R.id.l_my);

			msgText = (TextView) findViewById(R.id.t_msg);
			contactText = (TextView) findViewById(R.id.t_contact);
			workText = (TextView) findViewById(R.id.t_work);
			shebaoText = (TextView) findViewById(R.id.t_shebao);
			myText = (TextView) findViewById(R.id.t_my);
			tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
			tabHost.setup(this, getSupportFragmentManager(),
					R.id.realtabcontent);
			int count = fragmentClasses.length;
			for (int i = 0; i < count; i++) {
				TabHost.TabSpec mSpec = tabHost.newTabSpec("" + i).setIndicator(
						"" + i);
				// The tag and indicator are just the index as a string. The real tab bar is the
				// custom layout that click drives.
				tabHost.addTab(mSpec, fragmentClasses[i], null);
			}

			// The work tab, index 2, is the one selected at start.
			click(workIcon);
			tabHost.setOnTabChangedListener(new TabChangeListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void initData() {
		initViews();
	}

	/**
	 * A new EmChatEventListener is registered on each resume. setAppInited is called after
	 * registration so that queued events are delivered to it.
	 */
	private void registerMessageListeners() {
		EMChatManager.getInstance().registerEventListener(
				new EmChatEventListener(this),
				new EMNotifierEvent.Event[] {
						EMNotifierEvent.Event.EventNewMessage,
						EMNotifierEvent.Event.EventOfflineMessage,
						EMNotifierEvent.Event.EventConversationListChanged,
						EMNotifierEvent.Event.EventNewCMDMessage });
		EMChat.getInstance().setAppInited();
	}

	/**
	 * Handles chat related events.
	 */
	void onNotifierEvent(EMNotifierEvent event) {

		// This may be called off the UI thread, so view updates go through refreshUnread, which
		// posts them to the UI thread.
		switch (event.getEvent()) {
		case EventNewMessage: {
			EMMessage message = (EMMessage) event.getData();
			ChatNotificationManager.getInstance().notifyRingOrVibrate(message);
			ChatNotificationManager.getInstance().showNotification(message);
			refreshUnread();
			break;
		}

		case EventOfflineMessage: {
			List offlineMessages = (List) event.getData();
			ChatNotificationManager.getInstance().notifyIfBackground(offlineMessages);
			refreshUnread();
			break;
		}

		case EventConversationListChanged: {
			refreshUnread();
			break;
		}

		case EventNewCMDMessage: {
			EMMessage message = (EMMessage) event.getData();
			CmdMessageBody cmdBody = (CmdMessageBody) message.getBody();
			String action = cmdBody.action;
			// 如果cmd为更新群聊头像则更新头像
			if (!StringUtil.isBlank(action)
					&& action.equals("updateGroupChatIcon")) {
				String to = message.getTo();
				// The cached group icon is stored under the message's to field, which for a group
				// message is the group id. Removing it forces a reload.
				DiskCache.getInstance(this).exists(to);
				refreshUnread();
			}
		}
		default: {

			break;
		}
		}

	}

	final void refreshUnread() {
		runOnUiThread(new TabRefreshTask(this));
	}

	/**
	 * The dot stays VISIBLE while either unread messages exist or a pending flag is set. Otherwise
	 * it becomes INVISIBLE, which keeps its layout space.
	 */
	public void updateNewMsgDot() {
		if (getUnreadCount() > 0) {
			newMsgDot.setVisibility(View.VISIBLE);
		} else if (pendingNewMessage) {
			newMsgDot.setVisibility(View.VISIBLE);
		} else {
			newMsgDot.setVisibility(View.INVISIBLE);
		}
	}

	public int getUnreadCount() {
		return EMChatManager.getInstance().getUnreadMsgsCount();
	}

	private void registerActionReceiver() {
		broadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter actionFilter = new IntentFilter();
		// The returned action is not added to the filter, so this receiver only hears the two
		// actions that follow.
		EMChatManager.getInstance().getNewMessageBroadcastAction();
		actionFilter.addAction("action_contact_changed");
		actionFilter.addAction("action_group_changed");
		receiver = new TabHomeReceiver(this);
		broadcastManager.registerReceiver(receiver, actionFilter);
	}

	private void unregisterActionReceiver() {
		broadcastManager.unregisterReceiver(receiver);
	}

}
