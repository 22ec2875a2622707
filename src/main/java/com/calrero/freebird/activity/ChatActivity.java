/*
 * Shows one Easemob conversation and sends text, voice, image and location messages into it.
 * onCreate reads chatType, userId, title and photo from the extras, then setupViews wires the
 * input menu and initConversation loads up to pageSize stored messages into the list. Every
 * outgoing message passes through sendOrLogin. That method calls sendWithExtras when the SDK is
 * logged in and connected; otherwise it logs in with the stored credentials and hands the message
 * to MessageSendCallback. SDK events are registered in onResume and unregistered in onStop, and
 * onEvent refreshes the list for the open conversation. The static currentInstance points at the
 * live screen between onCreate and onDestroy.
 */
package com.calrero.freebird.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.event.AtContactEvent;
import com.calrero.freebird.modle.ContactsForm;
import com.calrero.freebird.modle.CuiPo;
import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.util.ChatNotificationManager;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.widget.ChatInputMenu;
import com.calrero.freebird.widget.ChatMessageList;
import com.calrero.freebird.widget.ChatVoiceRecorderView;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.util.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 聊天页面
 * 
 */

public class ChatActivity extends BaseActivity implements EMEventListener {

	/**
	 * Request codes passed to startActivityForResult; onActivityResult chooses its branch by
	 * matching them.
	 */
	private static final int REQUEST_CODE_MAP = 1;
	private static final int REQUEST_CODE_CAMERA = 2;
	private static final int REQUEST_CODE_LOCAL = 3;
	private static final int REQUEST_CODE_CONTEXT_MENU = 5;

	private static final int REQUEST_CODE_TEXT = 14;

	/**
	 * This is set at the end of onCreate and cleared in onDestroy, so it is null whenever no chat
	 * screen is alive.
	 */
	public static ChatActivity currentInstance;
	/**
	 * startCamera assigns this path before launching the camera, and the REQUEST_CODE_CAMERA
	 * result reads it back.
	 */
	protected File cameraImageFile;
	private ClipboardManager clipboardManager;
	protected GroupChangeListener groupChangeListener;
	/**
	 * This becomes true only when initMessageList runs while the SDK is logged in; onResume
	 * refreshes the list only after that.
	 */
	private boolean initialized;
	/**
	 * Defaults to 1 when the extra is missing. Any value other than 1 shows sender nicknames and
	 * the group icon; 2 also marks messages as GroupChat and watches group changes; 3 skips
	 * loading messages.
	 */
	public int chatType;
	public String userId;
	String title;
	ChatMessageList messageList;
	private TextView titleView;
	private ImageView menuButton;
	ChatInputMenu inputMenu;
	protected boolean autoScroll = true;
	/**
	 * This is non-null only for chatType 2. It collects contacts picked for @-mentions, which
	 * sendTextMessage matches against the outgoing text.
	 */
	List<ContactsForm> atContacts;
	final Handler handler = new Handler();

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		setSwipeBackEnable(true);
		ActionBarHelper.setupTitleBarWithImage(this, getSupportActionBar(), "直接下属", true);
		// titleView and menuButton come from the custom action bar view that
		// setupTitleBarWithImage installs just above, so that call must come first.
		titleView = (TextView) getSupportActionBar().getCustomView()
				.findViewById(R.id.tv_menu_title);
		menuButton = (ImageView) getSupportActionBar().getCustomView()
				.findViewById(R.id.ib_menu);
		view = inflater.inflate(R.layout.fragment_chat, container, false);
		messageList = (ChatMessageList) view.findViewById(R.id.message_list);
		touchhideinput = false;
		return view;
	}

	private String photo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// onCreate uses titleView, messageList and menuButton right after this call, so initUI
		// must already have run by the time super.onCreate returns.
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		// 获取相应的信息
		if (bundle != null) {
			chatType = bundle.getInt("chatType", 1);
			userId = bundle.getString("userId");
			title = bundle.getString("title");
			photo = bundle.getString("photo");
			// For group chats, initConversation and onResume may replace this title with the group
			// name.
			titleView.setText(title);
		}
		this.inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		setupViews();
		initConversation();
		// handleUrgeIntent runs last because it can send a message at once, and sendWithExtras
		// needs userId, titleView and messageList to be ready.
		currentInstance = this;
		handleUrgeIntent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		currentInstance = null;
		EventBus.getDefault().unregister(this);
		atContacts = null;
		// The listener exists only for chatType 2, hence the null check before removing it.
		if (groupChangeListener != null) {
			EMGroupManager.getInstance().removeGroupChangeListener(
					groupChangeListener);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// When inputMenu.onBackPressed returns false, returning true consumes the back key and
			// the activity stays open.
			if (inputMenu.onBackPressed()) {
				return super.onKeyDown(keyCode, event);
			} else {
				return true;
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void setupViews() {
		voiceRecorderView = (ChatVoiceRecorderView) findViewById(R.id.voice_recorder);
		if (chatType != 1) {
			messageList.setShowUserNick(true);
			menuButton.setImageResource(R.drawable.message_group_detail);
		}
		messageListView = messageList.getListView();
		this.swipeRefreshLayout = messageList.getSwipeRefreshLayout();
		// The same ChatExtendMenuListener is passed to inputMenu.init below.
		this.messageAdapter = new ChatExtendMenuListener(this);
		inputMenu = (ChatInputMenu) findViewById(R.id.input_menu);
		inputMenu.init(messageAdapter);
		inputMenu
				.setChatInputMenuListener(new ChatInputMenuListenerImpl(this));
		inputMenu.getEditText().addTextChangedListener(new ChatAtWatcher(this));
	}

	protected void initConversation() {
		// Only group chats (type 2) get the group's name as title, a group change listener and an
		// @-mention list.
		if (chatType != 1) {
			if (chatType == 2) {
				EMGroup group = EMGroupManager.getInstance().getGroup(userId);
				if (group != null) {
					titleView.setText(group.getGroupName());
				}
				groupChangeListener = new GroupChangeListener(this);
				EMGroupManager.getInstance().addGroupChangeListener(
						groupChangeListener);
				atContacts = new ArrayList<ContactsForm>();
			}
		}
		menuButton.setOnClickListener(new GroupButtonClickListener(this));
		// For chatType 3 no messages are loaded and initialized stays false, so onResume never
		// refreshes the list.
		if (chatType != 3) {
			loadLocalMessages();
			initMessageList();
		}
		setupRefresh();
	}

	protected void loadLocalMessages() {
		if (EMChat.getInstance().isLoggedIn()) {
			conversation = EMChatManager.getInstance().getConversation(userId);
			conversation.markAllMessagesAsRead();
			final List<EMMessage> msgs = conversation.getAllMessages();
			int msgCount = msgs != null ? msgs.size() : 0;
			// Tops the in-memory list up to pageSize with older messages. For example, with 5
			// messages in memory and 100 stored, it loads 15 from the database before the oldest
			// loaded message's id; with none in memory, msgId stays null.
			if (msgCount < conversation.getAllMsgCount()
					&& msgCount < pageSize) {
				String msgId = null;
				if (msgs != null && msgs.size() > 0) {
					msgId = msgs.get(0).getMsgId();
				}
				// Single chats and group chats are read from the database through different
				// loaders.
				if (chatType == 1) {
					conversation.loadMoreMsgFromDB(msgId, pageSize - msgCount);
				} else {
					conversation.loadMoreGroupMsgFromDB(msgId, pageSize
							- msgCount);
				}
			}
		}
	}

	protected void initMessageList() {
		if (EMChat.getInstance().isLoggedIn()) {
			messageList.init(userId, chatType);

			initItemClickListener();

			messageList.getListView().setOnTouchListener(
					new ChatTouchListener(this));

			initialized = true;
		}
	}

	@Override
	public void initData() {

	}

	protected void initItemClickListener() {
		messageList
				.setItemClickListener(new ChatMessageClickListener(this));
	}

	protected int pageSize = 20;

	public void resendMessage(EMMessage message) {
		// Resetting the status to CREATE lets the SDK send the same message object again; no send
		// callback is attached.
		message.status = EMMessage.Status.CREATE;
		EMChatManager.getInstance().sendMessage(message, null);
		messageList.refresh();
	}

	protected InputMethodManager inputMethodManager;

	protected void hideKeyboard() {
		// Hiding the keyboard needs a focused view for its window token, so nothing happens
		// without focus.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	static void showKeyboardDelayed(View view,
			InputMethodManager inputMethodManager, int flag) {
		// Each call creates a new Timer whose thread runs DelayedShowKeyboardTask 300 ms later,
		// giving the earlier focus request time to take effect.
		Timer mtimer = new Timer();
		TimerTask ttask = new DelayedShowKeyboardTask(inputMethodManager, flag,
				view);
		mtimer.schedule(ttask, 300);

	}

	protected ChatExtendMenuListener messageAdapter;
	protected ListView messageListView;

	protected SwipeRefreshLayout swipeRefreshLayout;
	protected EMConversation conversation;
	protected EMMessage lastMessage;
	protected ChatVoiceRecorderView voiceRecorderView;

	protected void setupRefresh() {

		swipeRefreshLayout.setOnRefreshListener(new ChatRefreshListener(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		String toUserId = intent.getStringExtra("userId");
		// For the same userId, only the default handling runs. A different peer rebinds the
		// screen: its type, id, title and photo are replaced and the conversation is loaded again.
		if (userId.equals(toUserId)) {
			super.onNewIntent(intent);
		} else {
			if (intent == null || intent.getExtras() == null) {
				return;
			}
			Bundle bundle = intent.getExtras();
			chatType = bundle.getInt("chatType", 1);
			if (chatType != 1) {
				menuButton.setImageResource(R.drawable.message_group_detail);
			}
			userId = toUserId;
			// This local title shadows the field, so the title field keeps the value from
			// onCreate.
			String title = bundle.getString("title");
			photo = bundle.getString("photo");
			titleView.setText(title);
			initConversation();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_TEXT) {
			switch (resultCode) {
			// Result code 1 from the text menu copies the body of lastMessage to the clipboard,
			// which requires lastMessage to hold a text message.
			case 1:
				// text
				clipboardManager.setText(((TextMessageBody) lastMessage
						.getBody()).getMessage());
				break;
			default:
				break;
			}
		} else if (requestCode == REQUEST_CODE_CONTEXT_MENU && resultCode == RESULT_OK) {
			ContactsForm contact = (ContactsForm) data.getSerializableExtra("atContact");
			if (contact != null && atContacts != null) {
				atContacts.add(contact);
				EventBus.getDefault().post(new AtContactEvent(contact.getName()));
				inputMenu.getEditText().requestFocus();
				showKeyboardDelayed(inputMenu.getEditText(), inputMethodManager, 0);
			}
		}
		// This block is checked separately from the branch above and handles only RESULT_OK
		// outcomes.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_CAMERA) { // 发送照片
				if (cameraImageFile != null && cameraImageFile.exists()) {
					sendImageMessage(cameraImageFile.getAbsolutePath());
					try {
						// After sending the photo, it is also copied into MediaStore and a scan is
						// broadcast so that the gallery lists the file.
						MediaStore.Images.Media.insertImage(getContentResolver(), cameraImageFile.getAbsolutePath(), cameraImageFile.getName(), null);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(cameraImageFile)));
				}
			} else if (requestCode == REQUEST_CODE_LOCAL) { // 发送本地图片
				if (data != null) {
					Uri selectedImage = data.getData();
					if (selectedImage != null) {
						sendImageFromUri(selectedImage);
					}
				}

			} else if (requestCode == REQUEST_CODE_MAP) { // 地图
				// Coordinates default to 0 when absent. An empty or missing address means no
				// location, so only a toast is shown.
				double latitude = data.getDoubleExtra("aroundLat", 0);
				double longitude = data.getDoubleExtra("aroundLng", 0);
				String imagePath = data.getStringExtra("address");
				String locationimage = data.getStringExtra("locationimage");
				if (imagePath != null && !imagePath.equals("")) {
					sendLocationMessage(latitude, longitude, imagePath, locationimage);
				} else {
					showNoRepeatToast("无法获取到您的位置信息!");
				}
			}
		}

	}

	protected void sendImageFromUri(Uri uri) {
		String filePath = null;
		String[] proj = { MediaStore.Images.Media.DATA };
		// Looks up the file path in the DATA column. A null cursor falls back to treating the
		// URI's own path as a file.
		Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
		if (cursor != null) {
			int columnIndex = cursor.getColumnIndex(proj[0]);
			if (cursor.moveToFirst() && columnIndex >= 0) {
				filePath = cursor.getString(columnIndex);
			}
			cursor.close();
			cursor = null;

			// Also rejects the literal text "null" as a path.
			if (filePath == null || filePath.equals("null")) {
				showNoRepeatToast("没有发现图片");
				return;
			}
			sendImageMessage(filePath);
		} else {
			File file = new File(uri.getPath());
			if (!file.exists()) {
				showNoRepeatToast("没有发现图片");
				return;

			}
			sendImageMessage(file.getAbsolutePath());
		}
	}

	protected void startCamera() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			try {
				// Names the file pic_<current millis>.jpg in a fixed folder and creates the folder
				// first; the camera writes the full image to that path.
				cameraImageFile = new File(new File("/sdcard/lebanban/"), "pic_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
				cameraImageFile.getParentFile().mkdirs();
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// MediaStore.EXTRA_OUTPUT参数不设置时,系统会自动生成一个uri,但是只会返回一个缩略图
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile));
				startActivityForResult(intent, REQUEST_CODE_CAMERA);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this, R.string.tip_input_sdcard, Toast.LENGTH_SHORT).show();
		}
	}

	protected void pickImage() {
		// 默认系统相册
		Intent intent;
		// Below API 19 it uses a typed GET_CONTENT request; newer releases pick straight from
		// external image storage.
		if (Build.VERSION.SDK_INT < 19) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
		} else {
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		startActivityForResult(intent, REQUEST_CODE_LOCAL);
	}

	protected void sendTextMessage(String content) {
		EMMessage message = EMMessage.createTxtSendMessage(content, userId);
		// In non-single chats, this builds remindEId from the contacts whose "@Name " text (with a
		// trailing space) appears in the message. For example, with Ann (id a1) and Bob (id b2) in
		// the list, "@Ann hi" gives "a1," and then "a1" once the last comma is removed.
		if (null != atContacts && chatType != 1) {
			StringBuilder sb = new StringBuilder();
			for (ContactsForm contact : atContacts) {
				if (content.contains("@" + contact.getName() + " ")) {
					sb.append(contact.getHxId()).append(",");
				}
			}
			if (sb.length() > 1) {
				sb.deleteCharAt(sb.length() - 1);
			}
			message.setAttribute("remindEId", sb.toString());
		}
		sendOrLogin(message);
	}

	protected void sendVoiceMessage(String filePath, int length) {
		sendOrLogin(EMMessage.createVoiceSendMessage(filePath, length, userId));
	}

	protected void sendLocationMessage(double latitude, double longitude, String imagePath, String locationimage) {
		EMMessage locationMessage = EMMessage.createLocationSendMessage(latitude, longitude, imagePath, userId);
		locationMessage.setAttribute("locationImage", locationimage);
		sendOrLogin(locationMessage);
	}

	protected void sendImageMessage(String imagePath) {
		sendOrLogin(EMMessage.createImageSendMessage(imagePath, false, userId));
	}

	private void sendOrLogin(EMMessage message) {
		// Sends only when the SDK is both logged in and connected. When the stored id or password
		// is blank, the message is neither sent nor reported.
		if (EMChat.getInstance().isLoggedIn() && EMChatManager.getInstance().isConnected()) {
			sendWithExtras(message);
		} else {
			String userName = PrefUtil.getString(PrefUtil.HX_ID, "");
			String psw = PrefUtil.getString(PrefUtil.HX_PASSWORD, "");
			if (!StringUtil.isBlank(userName) && !StringUtil.isBlank(psw)) {
				setDialogShowOrCancle(true);
				EMChatManager.getInstance().login(userName, psw,
						new MessageSendCallback(this, message));
			}
		}
	}

	protected void sendWithExtras(EMMessage message) {
		// Only chatType 2 is sent as a group message; other types keep the SDK default.
		if (chatType == 2) {
			message.setChatType(EMMessage.ChatType.GroupChat);

		}
		// fromName falls back to userId when no user name is stored; toName is set only when the
		// title is not blank, and toPhoto only in single chats.
		message.setAttribute("fromName", PrefUtil.getString(PrefUtil.USER_NAME, userId));
		message.setAttribute("fromPhoto", PrefUtil.getString(PrefUtil.ICON_URL, ""));
		if (null != titleView.getText()
				&& !StringUtil.isBlank(titleView.getText().toString())) {
			message.setAttribute("toName", titleView.getText().toString());
		}
		if (chatType == 1 && !StringUtil.isBlank(photo)) {
			message.setAttribute("toPhoto", photo);
		}
		EMChatManager.getInstance().sendMessage(message, null);
		// Refreshes the list and selects its last item so the new message is visible.
		messageList.refreshSelectLast();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (initialized) {
			messageList.refresh();
		}
		// These events reach onEvent only between onResume and onStop, when the listener is
		// unregistered.
		EMChatManager.getInstance().registerEventListener(
				this,
				new EMNotifierEvent.Event[] {
						EMNotifierEvent.Event.EventNewMessage,
						EMNotifierEvent.Event.EventOfflineMessage,
						EMNotifierEvent.Event.EventDeliveryAck,
						EMNotifierEvent.Event.EventReadAck,
						EMNotifierEvent.Event.EventConversationListChanged });

		if (chatType == 2) {
			EMGroup group = EMGroupManager.getInstance().getGroup(userId);
			if (group != null) {
				titleView.setText(group.getGroupName());
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		EMChatManager.getInstance().unregisterEventListener(this);
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		switch (event.getEvent()) {
		case EventNewMessage: // 普通消息
		{
			EMMessage message = (EMMessage) event.getData();
			// 提示新消息
			String username = null;
			// group message
			if (message.getChatType() == EMMessage.ChatType.GroupChat) {
				username = message.getTo();
			} else {
				username = message.getFrom();
			}

			// 如果是当前会话的消息，刷新聊天页面
			if (username.equals(userId)) {
				// A message for the open conversation refreshes the list and rings or vibrates;
				// any other message goes to onMessageDelivered. A notification is shown in both
				// cases.
				messageList.refreshSelectLast();
				// 声音和震动提示有新消息
				ChatNotificationManager.getInstance().notifyRingOrVibrate(message);
			} else {
				// 如果消息不是和当前聊天ID的消息
				ChatNotificationManager.getInstance().onMessageDelivered(message);
			}
			ChatNotificationManager.getInstance().showNotification(message);
			break;
		}
		// Acks and offline messages only refresh the list; EventConversationListChanged falls to
		// the default case and is ignored.
		case EventDeliveryAck:
		case EventReadAck:
			messageList.refresh();
			break;
		case EventOfflineMessage:
			messageList.refresh();
			break;
		default:
			break;
		}
	}

	/**
	 * 处理催聘过来的intent数据
	 */
	private void handleUrgeIntent() {
		boolean athe = getIntent().getBooleanExtra("athe", false);
		String content = getIntent().getStringExtra("content");
		CuiPo cuiPo = (CuiPo) AppUtil.fromJson(content, CuiPo.class);
		// Sends only when "athe" is true, content is not blank and parses as a CuiPo. The text
		// body is its title, and the raw JSON travels in the urgeta attribute with chatType "2".
		if (athe && !StringUtil.isBlank(content) && null != cuiPo) {
			EMMessage message = EMMessage.createTxtSendMessage(cuiPo.getTitle(), userId);
			message.setAttribute("chatType", "2");
			message.setAttribute("urgeta", content);
			sendOrLogin(message);
		}
	}

}
