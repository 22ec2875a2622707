/*
 * Singleton glue between the app and the chat SDK. init2 sets up system services and SDK options
 * once, in the main process only; login2 logs in, and its callback loads groups and conversations
 * and registers the group and contact listeners. Incoming messages go through notifyRingOrVibrate
 * for sound and vibration and through showNotification for status-bar entries, both gated by
 * PrefUtil settings. Per-conversation notification ids are kept in notificationIds, so a later
 * message replaces the earlier entry and cancelNotification can clear them all. It also opens
 * chats or starts group creation, builds join messages and group titles, formats message times and
 * sends the group-icon command.
 */
package com.calrero.freebird.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.easemob.EMCallBack;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.EMLog;
import com.easemob.util.EasyUtils;
import com.calrero.freebird.activity.ChatActivity;
import com.calrero.freebird.activity.TabHomeFragmentActivity;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.modle.ContactsForm;
import com.calrero.swift.util.StringUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class ChatNotificationManager {
	/**
	 * Set by init2 before the process check, so it is non-null after any init2 call even when
	 * setup stops early.
	 */
	private Context context = null;
	/**
	 * Becomes true only in configureChatOptions, so an init2 that stops at the process check can
	 * be repeated later.
	 */
	private boolean initialized = false;
	/**
	 * Loaded lazily on the first ring and reused afterwards.
	 */
	Ringtone ringtone = null;

	protected AudioManager audioManager;
	protected Vibrator vibrator;

	protected NotificationManager notificationManager = null;

	/**
	 * Time of the last ring or vibration; alerts within 1300 ms of it are dropped.
	 */
	protected long lastRingTime;
	/**
	 * Scratch calendar reused to read the current hour for the night check.
	 */
	Calendar calendar = Calendar.getInstance();
	private static ChatNotificationManager instance = null;

	/**
	 * Maps a conversation key (the sender id for one-to-one chat, the group id otherwise) to its
	 * notification id.
	 */
	private final HashMap<String, Integer> notificationIds = new HashMap<String, Integer>();

	private ChatNotificationManager() {
	}

	public static synchronized ChatNotificationManager getInstance() {
		if (instance == null)
			instance = new ChatNotificationManager();
		return instance;
	}

	/**
	 * init方法
	 * 
	 * @param context
	 */
	public void init2(Context context) {
		// Repeat calls after a full setup do nothing.
		if (initialized) {
			return;
		}
		this.context = context;

		String processAppName = getProcessName(android.os.Process.myPid());
		// 只在以包名为进程名的主进程中初始化SDK
		if (processAppName == null
				|| !processAppName.equalsIgnoreCase(context.getPackageName())) {
			return;
		}

		audioManager = (AudioManager) this.context
				.getSystemService(Context.AUDIO_SERVICE);
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		vibrator = (Vibrator) this.context
				.getSystemService(Context.VIBRATOR_SERVICE);

		// 调用初始化方法初始化sdk
		EMChat.getInstance().init(context);

		// Options are set after the SDK init above, and this step is what marks the manager
		// initialized.
		configureChatOptions();

		localBroadcastManager = LocalBroadcastManager.getInstance(this.context);

		// Guarded by groupListenerRegistered, so the later call from the login callback does not
		// add a second set of listeners.
		registerListeners();

	}

	/**
	 * Returns the name of the running process whose pid matches, or null if none matches; an
	 * exception while looking up the match is swallowed and the loop moves on, which can also end
	 * in null.
	 */
	private String getProcessName(int pid) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> l = am.getRunningAppProcesses();
		Iterator<RunningAppProcessInfo> i = l.iterator();
		PackageManager pm = context.getPackageManager();
		while (i.hasNext()) {
			RunningAppProcessInfo info = (RunningAppProcessInfo) (i.next());
			try {
				if (info.pid == pid) {
					CharSequence c = pm.getApplicationLabel(pm
							.getApplicationInfo(info.processName,
									PackageManager.GET_META_DATA));
					return info.processName;
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	private void configureChatOptions() {
		// 获取到EMChatOptions对象
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();

		// Invitations are accepted automatically, no roster is used, read and delivery acks are
		// off, and one message per conversation is loaded.
		options.setAcceptInvitationAlways(true);
		options.setUseRoster(false);
		options.setRequireAck(false);
		options.setRequireDeliveryAck(false);
		options.setNumberOfMessagesLoaded(1);

		initialized = true;
	}

	/**
	 * 调用sdk登陆方法登陆聊天服务器
	 * 
	 * @param username
	 * @param password
	 */
	public void login2(String username, String password) {
		// A blank username or password means no login attempt and no callback.
		if (!StringUtil.isBlank(username) && !StringUtil.isBlank(password)) {

			// 调用sdk登陆方法登陆聊天服务器
			EMChatManager.getInstance().login(username, password,
					new LoginCallback(this));

		}
	}

	/**
	 * Loads local groups and conversations on the calling thread, then makes sure the listeners
	 * are registered.
	 */
	public void loadAllData() {
		EMGroupManager.getInstance().loadAllGroups();
		EMChatManager.getInstance().loadAllConversations();
		registerListeners();

	}

	public void logout2() {
		// Cleared before logout so that the next registerListeners call, for example after a new
		// login, registers listeners again.
		groupListenerRegistered = false;
		EMChatManager.getInstance().logout(new GroupStatusCallback(this));
	}

	public void loadGroupsAndConversations() {
		try {
			// The fetch task runs on its own thread while local groups and conversations load on
			// the caller's thread; exceptions here are ignored.
			new Thread(new GroupFetchTask(this)).start();
			EMGroupManager.getInstance().loadAllGroups();
			EMChatManager.getInstance().loadAllConversations();
		} catch (Exception e) {
		}
	}

	public void notifyRingOrVibrate(EMMessage message) {
		// Silent messages skip all alerts; a null message skips this check.
		if (null != message
				&& EMChatManager.getInstance().isSlientMessage(message)) {
			return;
		}

		// Notify mode 1 means fully muted; the night setting 0 also mutes from 23:00 to 07:59.
		if (PrefUtil.getInt(PrefUtil.KEY_NOTIFY_MODE, 0) == 1)
			return;
		if (PrefUtil.getInt(PrefUtil.NIGHT_NOTIFY, 0) == 0) {
			calendar.setTimeInMillis(System.currentTimeMillis());
			int h = calendar.get(Calendar.HOUR_OF_DAY);
			if (h > 22 || h < 8)
				return;
		}
		// Example: a message 900 ms after the last alert is ignored, while one 1500 ms after it
		// alerts and resets lastRingTime.
		long now = System.currentTimeMillis();
		long time = now - this.lastRingTime;
		if (time < 1300)
			return;
		try {
			// Stamped before the ringer check, so an alert suppressed by silent mode still starts
			// a new 1300 ms window.
			this.lastRingTime = now;

			if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
				EMLog.e("ChatUtil", "in slient mode now");
			} else {
				// Preference value 0 means vibrate: a 180 ms buzz, an 80 ms pause and a 120 ms
				// buzz, played once (repeat index -1).
				if (PrefUtil.getInt(PrefUtil.KEY_VIBRATE, 0) == 0) {
					long[] pattern = new long[] { 0, 180, 80, 120 };
					vibrator.vibrate(pattern, -1);
				}

				// Preference value 0 means play the default notification sound.
				if (PrefUtil.getInt(PrefUtil.KEY_RINGTONE, 0) == 0) {
					if (ringtone == null) {
						Uri notificationUri = RingtoneManager
								.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
						ringtone = RingtoneManager.getRingtone(context,
								notificationUri);
						if (ringtone == null) {
							EMLog.d("ChatUtil",
									"cant find ringtone at:"
											+ notificationUri.getPath());
							// With no ringtone found the method returns silently, and the next
							// call tries to load it again.
							return;
						}
					}

					// A ringtone that is already playing is not restarted.
					if (!ringtone.isPlaying()) {
						String vendor = Build.MANUFACTURER;

						ringtone.play();
						// On devices whose manufacturer name contains the checked vendor string,
						// PlayStopThread runs only the first time, tracked by samsungRingPlayed.
						if (vendor != null
								&& vendor.toLowerCase().contains("samsung")
								&& !samsungRingPlayed) {
							new PlayStopThread(this).run();
							samsungRingPlayed = true;
						}
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Set once the vendor-specific step has run for this instance.
	 */
	boolean samsungRingPlayed;

	/**
	 * True while the group and contact listeners are registered; reset by logout2.
	 */
	private boolean groupListenerRegistered;

	public void onMessageDelivered(EMMessage message) {
	}

	/**
	 * Obtained in init2 and null until then.
	 */
	LocalBroadcastManager localBroadcastManager;

	public void registerListeners() {
		if (groupListenerRegistered) {
			return;
		}
		EMGroupManager.getInstance().addGroupChangeListener(new GroupChangeListener(this));
		EMContactManager.getInstance().setContactListener(new ContactListener(this));
		groupListenerRegistered = true;
	}

	public void openChat(List<ContactsForm> cs, BaseActivity activity,
			String receiver) {
		// Exactly one contact opens a one-to-one chat; any other size, including zero, shows a
		// dialog and creates a group on a background thread.
		if (cs.size() == 1) {
			// 单人聊天
			ContactsForm c = cs.get(0);
			Intent intent = new Intent(activity, ChatActivity.class);
			intent.putExtra("userId", c.getHxId());
			intent.putExtra("title", c.getName());
			intent.putExtra("photo", c.getPhoto());
			 // CLEAR_TOP together with SINGLE_TOP reuses an existing chat screen instead of
			 // stacking another one.
			 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
			activity.finish();
		} else {
			activity.setDialogShowOrCancle(true);
			new Thread(new GroupCreateTask(this, cs, receiver, activity)).start();
		}
	}

	/**
	 * Posts a group text naming who was invited; an empty list sends nothing.
	 */
	void sendJoinMessage(List<ContactsForm> cl, String groupId, String n2) {
		if (cl.isEmpty()) {
			return;
		}

		StringBuilder str = new StringBuilder();
		str.append("邀请了");
		str.append(cl.get(0).getName());
		if (cl.size() > 1) {
			for (int i = 1; i < cl.size(); i++) {
				str.append("、");
				str.append(cl.get(i).getName());
			}
		}
		// Example: the names Wang and Zhao give 邀请了Wang、Zhao加入了群聊.
		str.append("加入了群聊");
		EMMessage msg = EMMessage.createTxtSendMessage(str.toString(), groupId);
		msg.setAttribute("chatType", "1");
		// Flagged so receivers can skip notifying for it; it is sent with no callback, so the send
		// outcome is not reported.
		msg.setAttribute("em_ignore_notification", true);
		msg.setChatType(ChatType.GroupChat);
		msg.setAttribute("fromName", PrefUtil.getString(PrefUtil.KEY_USER_NAME, ""));
		msg.setAttribute("toName", n2);
		EMChatManager.getInstance().sendMessage(msg, null);
	}

	/**
	 * Needs at least one contact. Example: user Li with contacts [Wang, Zhao] gives Li、Wang等, and
	 * a single contact Wang gives Li、Wang.
	 */
	String buildGroupTitle(List<ContactsForm> cs) {
		StringBuilder title = new StringBuilder();
		String myName = PrefUtil.getString(PrefUtil.KEY_USER_NAME, "");
		String userName = cs.get(0).getName();
		title.append(myName);
		title.append("、");
		title.append(userName);
		if (cs.size() > 1) {
			title.append("等");
		}
		return title.toString();
	}

	public void notifyIfBackground(List<EMMessage> messages) {
		// Nothing is shown while the app is in the foreground.
		if (!EasyUtils.isAppRunningForeground(context)) {
			for (EMMessage message : messages) {
				showNotification(message);
			}
		}
	}

	public void showNotification(EMMessage notifyMsg) {
		if (EMChatManager.getInstance().isSlientMessage(notifyMsg)) {
			return;
		}

		if (PrefUtil.getInt(PrefUtil.KEY_NOTIFY_MODE, 0) == 1) {
			return;
		}

		if (EasyUtils.isAppRunningForeground(context)) {
			// 如果在前台，则不发送通知
			return;
		}

		ChatType type = notifyMsg.getChatType();
		String username = null;
		String notifyWho = null;
		// One-to-one messages are keyed by sender and titled with the fromName attribute; group
		// messages are keyed and titled by their target group.
		if (type == ChatType.Chat) {
			notifyWho = notifyMsg.getStringAttribute("fromName", "");
			username = notifyMsg.getFrom();
		} else {
			EMGroup group = EMGroupManager.getInstance().getGroup(
					notifyMsg.getTo());
			// A group not yet loaded locally is keyed by its id and shown without a name.
			if (group != null) {
				notifyWho = group.getGroupName();
				username = group.getUsername();
			} else {
				notifyWho = "";
				username = notifyMsg.getTo();
			}
		}
		String ticker = buildNotificationText(notifyMsg);
		ExpressionSpanUtil.replaceExpressions(context, ticker);
		NotificationCompat.Builder builder = buildNotificationBuilder();
		Intent intent = buildChatIntent(notifyMsg);
		int notificationId = 0;
		// Reusing the stored id makes a new message replace that conversation's notification,
		// while a new conversation gets a random id from a UUID hash.
		if (notificationIds.containsKey(username)) {
			notificationId = notificationIds.get(username).intValue();
		} else {
			notificationId = UUID.randomUUID().hashCode();
			notificationIds.put(username, Integer.valueOf(notificationId));
		}
		// Using the id as the request code keeps each conversation's PendingIntent separate, and
		// FLAG_UPDATE_CURRENT refreshes its extras.
		PendingIntent pi = PendingIntent.getActivity(context, notificationId,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentTitle(notifyWho);
		builder.setTicker("乐班班新消息提醒");
		builder.setContentText(ticker);
		builder.setContentIntent(pi);
		Notification notification = builder.build();
		notificationManager.notify(notificationId, notification);
	}

	/**
	 * Removes the chat message notifications shown so far.
	 */
	public void cancelNotification() {
		// Entries stay in the map after cancelling, so later notifications reuse the same ids.
		for (Integer notificationId : notificationIds.values()) {
			notificationManager.cancel(notificationId.intValue());
		}
	}

	/**
	 * Group messages get a fromName: prefix. Example: group text hi from Wang gives Wang:hi, and a
	 * message type not listed below adds nothing after the prefix.
	 */
	private String buildNotificationText(EMMessage msg) {
		String text = "";
		ChatType chatType = msg.getChatType();
		if (chatType == ChatType.Chat) {
			text = "";
		} else {
			text = msg.getStringAttribute("fromName", "") + ":";
		}

		switch (msg.getType()) {
		case TXT:
			text += ((TextMessageBody) msg.getBody()).getMessage();
			break;
		case IMAGE:
			text += "[图片]";
			break;
		case VOICE:
			text += "[语音]";
			break;
		case LOCATION:
			text += "[位置]";
			break;
		}
		return text;
	}

	/**
	 * Auto-cancel removes the entry once tapped; the app icon serves as the small icon.
	 */
	private NotificationCompat.Builder buildNotificationBuilder() {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(context.getApplicationInfo().icon)
				.setWhen(System.currentTimeMillis()).setAutoCancel(true);
		return builder;
	}

	private Intent buildChatIntent(EMMessage message) {
		// Tapping opens the home screen at tab 0, with CLEAR_TOP dropping any screens above an
		// existing instance.
		Intent intent = new Intent(context, TabHomeFragmentActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("jumptab", 0);
		return intent;
	}

	/**
	 * now doubles as a scratch calendar in formatTime, and the two day starts are set by
	 * initDayBoundaries.
	 */
	Calendar now;
	Calendar todayStart;
	Calendar yesterdayStart;

	/**
	 * Milliseconds keep their value from creation. A day of month of zero rolls back to the last
	 * day of the previous month because Calendar is lenient by default, so the 1st of March gives
	 * the last day of February.
	 */
	private void initDayBoundaries() {
		now = Calendar.getInstance();
		todayStart = Calendar.getInstance();
		todayStart.set(Calendar.YEAR, now.get(Calendar.YEAR));
		todayStart.set(Calendar.MONTH, now.get(Calendar.MONTH));
		todayStart.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
		todayStart.set(Calendar.HOUR_OF_DAY, 0);
		todayStart.set(Calendar.MINUTE, 0);
		todayStart.set(Calendar.SECOND, 0);

		// 昨天的时间戳
		yesterdayStart = Calendar.getInstance();
		yesterdayStart.set(Calendar.YEAR, now.get(Calendar.YEAR));
		yesterdayStart.set(Calendar.MONTH, now.get(Calendar.MONTH));
		yesterdayStart.set(Calendar.DAY_OF_MONTH,
				now.get(Calendar.DAY_OF_MONTH) - 1);
		yesterdayStart.set(Calendar.HOUR_OF_DAY, 0);
		yesterdayStart.set(Calendar.MINUTE, 0);
		yesterdayStart.set(Calendar.SECOND, 0);
	}

	/**
	 * While true, loadGroupAsync starts no new load.
	 */
	boolean loadingGroups;

	public void loadGroupAsync(String groupId) {
		if (loadingGroups) {
			return;
		}
		new Thread(new GroupLoadTask(this, groupId)).start();
	}

	/**
	 * Day boundaries are computed on the first call and reused by later calls. Example: 14:05
	 * today prints 14:05, 14:05 yesterday prints 昨天 14:05, and anything earlier prints yy/MM/dd
	 * HH:mm; a time exactly equal to a boundary fails both strict checks and gets the full date.
	 */
	public String formatTime(long time) {
		if (now == null) {
			initDayBoundaries();
		}

		Date d = new Date(time);
		now.setTime(d);
		String v = null;
		if (now.after(todayStart)) {
			v = DateUtil.format("HH:mm", d);
		} else if (now.before(todayStart) && now.after(yesterdayStart)) {
			v = DateUtil.format("昨天 HH:mm", d);
		} else {
			v = DateUtil.format("yy/MM/dd HH:mm", d);
		}
		return v;
	}

	public void sendGroupIconCmd(String groupId, EMCallBack cb){
		// Sends a command message with the action updateGroupChatIcon to the group; the optional
		// callback reports the send outcome.
		EMMessage cmd = EMMessage.createSendMessage(Type.CMD);
		cmd.setChatType(ChatType.GroupChat);
		CmdMessageBody cmdBody = new CmdMessageBody("updateGroupChatIcon");
		cmd.setReceipt(groupId);
		cmd.addBody(cmdBody);
		EMChatManager.getInstance().sendMessage(cmd, cb);
	}

	public void updateGroupIconQuick(String groupId){
		// Sends the same command with no callback.
		sendGroupIconCmd(groupId, null);
	}
}
