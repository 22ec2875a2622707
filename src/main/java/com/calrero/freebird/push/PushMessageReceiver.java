/*
 * Receives push broadcasts, shows a notification for each message payload, and reports message ids
 * back to the server. Payload JSON is parsed into PushResult. Its showPage value picks the
 * activity opened when the notification is tapped, and then the message id is reported. Ids whose
 * report fails are kept as a comma-separated list in the "push_msgid" preference. They are retried
 * silently each time a later message arrives, and they are removed once a report returns 200.
 * Client-id broadcasts register the id with the server, and ClientIdCallback persists it on
 * success.
 */
package com.calrero.freebird.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.igexin.sdk.PushConsts;
import com.igexin.sdk.PushManager;
import com.calrero.freebird.R;
import com.calrero.freebird.activity.CommonWebViewActivity;
import com.calrero.freebird.activity.LoginActivity;
import com.calrero.freebird.activity.SystemMessageActivity;
import com.calrero.freebird.activity.TabHomeFragmentActivity;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.request.result.PushResult;
import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.util.ChatNotificationManager;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.RequestFactory;
import com.calrero.swift.util.SessionStore;
import com.calrero.swift.util.StringUtil;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Push数据接收广播
 */
public class PushMessageReceiver extends BroadcastReceiver {
	public static final String TAG = PushMessageReceiver.class
			.getSimpleName();
	/**
	 * Created on first payload and reused for later payloads handled by this instance.
	 */
	private Gson jsonParser;
	private NotificationManager notificationManager;
	/**
	 * Built once on the first client-id broadcast and reused, so every registration reply goes to
	 * ClientIdCallback.
	 */
	private BaseRequest requestCallback;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Only message data and client-id actions are handled; all other push actions are ignored.
		switch (bundle.getInt(PushConsts.CMD_ACTION)) {
		case PushConsts.GET_MSG_DATA:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");
			String taskId = bundle.getString("taskid");
			String messageId = bundle.getString("messageid");

			// Delivery is acknowledged to the push SDK before the payload is inspected, so the
			// acknowledgement is sent even when the payload is null or cannot be parsed.
			PushManager.getInstance().sendFeedbackMessage(context, taskId,
					messageId, 90001);
			if (payload != null) {
				handlePayload(new String(payload), context);
			}

			break;
		case PushConsts.GET_CLIENTID:
			// 获得ClientID
			clientId = bundle.getString("clientid");

			// An empty client id is ignored: nothing is sent or stored.
			if (!TextUtils.isEmpty(clientId)) {
				Map<String, String> beanMap = new HashMap<String, String>();
				beanMap.put("getuiId", clientId);

				if(requestCallback == null) {
					requestCallback = RequestFactory.getInstance().createRequest(new ClientIdCallback(this), BaseBeanResult.class);
				}
				String sessionKey = SessionStore.getSessionKey(context);
				// Registration is sent only for a logged-in user. Without a session key the id
				// stays in the field only and is not saved.
				if (!TextUtils.isEmpty(sessionKey)) {
					FreebirdRequests.registerPushToken(requestCallback, clientId);
				}
			}

			break;
		default:
			break;
		}
	}
	
	/**
	 * Written by onReceive and read by ClientIdCallback once registration succeeds.
	 */
	String clientId;

	/**
	 * Parses the payload and, for a non-zero showPage, shows the notification and then reports
	 * ids. Malformed JSON is logged and dropped.
	 */
	private void handlePayload(String paramobj, Context context) {
		if (jsonParser == null) {
			jsonParser = new Gson();
		}
		try {
			PushResult pushResult = jsonParser
					.fromJson(paramobj, PushResult.class);
			if (pushResult != null) {
				try {
					// A null cb or a non-numeric showPage throws here and is caught below. Zero
					// means no notification and no report.
					int showPage = Integer.parseInt(pushResult.getCb().getShowPage());
					if (showPage != 0) {
						showNotification(pushResult,showPage, context);
						// Runs after showNotification, so if building the notification throws,
						// this message's id is neither reported nor stored as pending.
						reportPendingMessages(pushResult);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Retries every stored pending id silently, then reports the current message id non-silently
	 * so a failure adds it to the list. Each report runs on its own thread, so the order of
	 * completion is not fixed.
	 */
	private void reportPendingMessages(PushResult pushResult) {
		String pendings = PrefUtil.getPref("push_msgid", "");

		if (!TextUtils.isEmpty(pendings)) {
			String messageIds[] = pendings.split(",");
			for (int i = 0; i < messageIds.length; i++) {
				sendCallback(messageIds[i], true);
			}
		}

		if (pushResult != null && !TextUtils.isEmpty(pushResult.msgid)) {
			sendCallback(pushResult.msgid, false);
		}
	}
	
	private void sendCallback(String messageId, boolean silent) {
		// A new thread per id. Results arrive concurrently through recordCallbackStatus.
		new Thread(new MessageCallbackTask(this, messageId, silent)).start();
	}
	
	/**
	 * Updates the pending-id preference from a callback result: 200 removes the id, and any other
	 * status appends it if it is absent.
	 */
	void recordCallbackStatus(String messageId, int status) {
		// Callback threads call this concurrently. The lock keeps each read-modify-write of the
		// preference from losing another thread's update.
		synchronized (this) {
			String pendings = PrefUtil.getPref(
					"push_msgid", "");
			if (HttpURLConnection.HTTP_OK == status) {
				if (!TextUtils.isEmpty(pendings)) {
					String messageIds[] = pendings.split(",");
					for (int i = 0; i < messageIds.length; i++) {
						if (messageId.equals(messageIds[i])) {
							// 删除已经成功的Message ID
							String remaining;
							// Example: with pendings "a,b,c" and a success for "b", "b," is found
							// and removed, leaving "a,c".
							if (pendings.contains(messageId + ",")) {
								remaining = pendings.replaceAll(messageId + ",",
										"");
							} else {
								remaining = pendings.replaceAll(messageId, "");
							}
							PrefUtil.setPref("push_msgid",
									remaining);
						}
					}
				}
			} else {
				// 记录回调未成功的Message ID
				if (!("," + pendings + ",").contains("," + messageId + ",")) {
					// Wrapping both the list and the id in commas matches whole entries only. With
					// pendings "ab" and a failure for "b", ",ab," does not contain ",b,", so the
					// list becomes "ab,b". An empty list becomes just the id.
					pendings = (TextUtils.isEmpty(pendings) ? "" : pendings
							+ ",") + messageId;
					PrefUtil.setPref("push_msgid", pendings);
				}
			}
			pendings = PrefUtil
					.getPref("push_msgid", "");
		}
	}

	public static StringBuilder sb = new StringBuilder();
	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	
	/**
	 * Builds the notification, applies the sound and vibration choices, picks a tap target, and
	 * posts it under a fresh id.
	 */
	private void showNotification(PushResult pushResult, int showPage, Context context) {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Notification notify = createNotification(pushResult, context);

		applyNotificationSettings(notify, pushResult);
		PendingIntent pendingIntent = null;
		// A random code per notification gives each one its own notification id and PendingIntent.
		// FLAG_UPDATE_CURRENT therefore does not overwrite the extras of an earlier notification
		// still on screen.
		int requestCode = UUID.randomUUID().hashCode();
		// Without a session key every message opens the login screen, whatever its showPage.
		if (TextUtils.isEmpty(SessionStore
				.getSessionKey(context))) {
			Intent intent = new Intent(context, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);

			pendingIntent = PendingIntent.getActivity(context, requestCode,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
		} else {
			// Each showPage value maps to a fixed activity or web page. Cases 1, 7, 8 and 9 all
			// open the home tabs. Cases 3 to 5, 10 to 12 and 31 to 32 differ only in the status
			// query value.
			switch (showPage) {
			// 打开首页
			case 1:
				Intent intent1 = new Intent(context,
						TabHomeFragmentActivity.class);
				intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				pendingIntent = PendingIntent.getActivity(context, requestCode,
						intent1, PendingIntent.FLAG_UPDATE_CURRENT);
				break;
			// 消息中心
			case 2:
				Intent intent10 = new Intent(context,
						SystemMessageActivity.class);
				intent10.putExtra("webUrl",
						"http://m.workbench.example/app/message/list/");
				intent10.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				pendingIntent = PendingIntent.getActivity(context, requestCode,
						intent10, PendingIntent.FLAG_UPDATE_CURRENT);
				break;
			case 3:
				Intent intent2 = new Intent(context,
						CommonWebViewActivity.class);
				intent2.putExtra(
						"webUrl",
						"http://m.workbench.example/app/approve/home/?approveStatus=1&source=push");
				intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				pendingIntent = PendingIntent.getActivity(context, requestCode,
						intent2, PendingIntent.FLAG_UPDATE_CURRENT);
				break;
			case 4:
				Intent intent3 = new Intent(context,
						CommonWebViewActivity.class);
				intent3.putExtra(
						"webUrl",
						"http://m.workbench.example/app/approve/home/?approveStatus=2&source=push");
				intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				pendingIntent = PendingIntent.getActivity(context, requestCode,
						intent3, PendingIntent.FLAG_UPDATE_CURRENT);
				break;
			case 5:
				Intent intent4 = new Intent(context,
						CommonWebViewActivity.class);
				intent4.putExtra(
						"webUrl",
						"http://m.workbench.example/app/approve/home/?approveStatus=3&source=push");
				intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				pendingIntent = PendingIntent.getActivity(context, requestCode,
						intent4, PendingIntent.FLAG_UPDATE_CURRENT);
				break;
			// cb url
			case 6:
				// The page comes from the payload itself. A missing cb or blank URL leaves
				// pendingIntent null.
				if (!(pushResult.cb == null)) {
					if (!StringUtil.isBlank(pushResult.cb
							.getUrl())) {
						Intent intent5 = new Intent(context,
								CommonWebViewActivity.class);
						intent5.putExtra("webUrl", pushResult.cb
								.getUrl());
						// Passes showaction=false to CommonWebViewActivity for payload-supplied
						// pages only.
						intent5.putExtra("showaction", false);
						intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_NEW_TASK);
						pendingIntent = PendingIntent.getActivity(context,
								requestCode, intent5,
								PendingIntent.FLAG_UPDATE_CURRENT);
					}

				}
				break;
			// 打开首页
			case 7:
				Intent intent11 = new Intent(context,
						TabHomeFragmentActivity.class);
				intent11.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				pendingIntent = PendingIntent.getActivity(context, requestCode,
						intent11, PendingIntent.FLAG_UPDATE_CURRENT);
				break;
			case 8:
				Intent intent8 = new Intent(context,
						TabHomeFragmentActivity.class);
				intent8.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				pendingIntent = PendingIntent.getActivity(context, requestCode,
						intent8, PendingIntent.FLAG_UPDATE_CURRENT);
				break;
			case 9:
				Intent intent9 = new Intent(context,
						TabHomeFragmentActivity.class);
				intent9.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				pendingIntent = PendingIntent.getActivity(context, requestCode,
						intent9, PendingIntent.FLAG_UPDATE_CURRENT);
				break;
			case 10:
				Intent intent12 = new Intent(context,
						CommonWebViewActivity.class);
				intent12.putExtra(
						"webUrl",
						"http://m.workbench.example/app/attendance/leave/recordList/?approveState=1&source=push");
				intent12.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				pendingIntent = PendingIntent.getActivity(context, requestCode,
						intent12, PendingIntent.FLAG_UPDATE_CURRENT);
				break;
			case 11:
				Intent intent13 = new Intent(context,
						CommonWebViewActivity.class);
				intent13.putExtra(
						"webUrl",
						"http://m.workbench.example/app/attendance/leave/recordList/?approveState=2&source=push");
				intent13.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				pendingIntent = PendingIntent.getActivity(context, requestCode,
						intent13, PendingIntent.FLAG_UPDATE_CURRENT);
				break;
			case 12:
				Intent intent14 = new Intent(context,
						CommonWebViewActivity.class);
				intent14.putExtra(
						"webUrl",
						"http://m.workbench.example/app/attendance/leave/recordList/?approveState=3&source=push");
				intent14.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				pendingIntent = PendingIntent.getActivity(context, requestCode,
						intent14, PendingIntent.FLAG_UPDATE_CURRENT);
				break;
			// 打开系统公告事件
			case 13:
				Intent intent15 = new Intent(context,
						CommonWebViewActivity.class);
				// Appends cb's bID to open one announcement.
				intent15.putExtra("webUrl",
						"http://m.workbench.example/app/message/detail/?sys_message_id="
								+ pushResult.cb.getbID());
				intent15.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				pendingIntent = PendingIntent.getActivity(context, requestCode,
						intent15, PendingIntent.FLAG_UPDATE_CURRENT);
				break;
			// 外出模块
			case 14:
				Intent intent16 = new Intent(context,
						CommonWebViewActivity.class);
				intent16.putExtra(
						"webUrl",
						"http://m.workbench.example/app/attendance/outting/userOuttingList/");
				intent16.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				pendingIntent = PendingIntent.getActivity(context, requestCode,
						intent16, PendingIntent.FLAG_UPDATE_CURRENT);
				break;
			// 打开审批流程
			case 15:
				Intent intent17 = new Intent(context,
						CommonWebViewActivity.class);
				// The detail page is addressed by three cb fields joined into the query string.
				intent17.putExtra(
						"webUrl",
						"http://m.workbench.example/app/approve/detail/?approveKind="
								+ pushResult.cb.getApproveKind()
								+ "&objectId="
								+ pushResult.cb.getObjectId()
								+ "&userIdInitial="
								+ pushResult.cb.getUserIdInitial());
				intent17.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				pendingIntent = PendingIntent.getActivity(context, requestCode,
						intent17, PendingIntent.FLAG_UPDATE_CURRENT);
				break;
			case 31:
				Intent intent22 = new Intent(context,
						CommonWebViewActivity.class);
				intent22.putExtra(
						"webUrl",
						"http://m.workbench.example/app/travel/getTravelApply/?approveState=2&source=push");
				intent22.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				pendingIntent = PendingIntent.getActivity(context, requestCode,
						intent22, PendingIntent.FLAG_UPDATE_CURRENT);
				break;
			case 32:
				Intent intent23 = new Intent(context,
						CommonWebViewActivity.class);
				intent23.putExtra(
						"webUrl",
						"http://m.workbench.example/app/travel/getTravelApply/?approveState=3&source=push");
				intent23.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				pendingIntent = PendingIntent.getActivity(context, requestCode,
						intent23, PendingIntent.FLAG_UPDATE_CURRENT);
				break;
			// Values with no case leave pendingIntent null, so the notification is posted without
			// a tap action.
			default:
				break;
			}
		}

		// 将聊天新消息通知消除
		ChatNotificationManager.getInstance().cancelNotification();

		// Posting follows cancelNotification of the chat notification. With a null pendingIntent,
		// tapping only dismisses the notification through FLAG_AUTO_CANCEL.
		notify.contentIntent = pendingIntent;
		// Cancels any notification with the same id before posting this one.
		notificationManager.cancel(requestCode);
		notificationManager.notify(requestCode, notify);
	}

	/**
	 * Applies the payload's sound and vibration settings, where 0 means on. Sound is decided first
	 * because its else branch resets defaults to 0. Running vibration first would let that reset
	 * wipe DEFAULT_VIBRATE.
	 */
	private void applyNotificationSettings(Notification notify,
			PushResult pushResult) {
		if (pushResult.getCb().getSoundNotify() == 0) {
			notify.defaults |= Notification.DEFAULT_SOUND;
		} else {
			// Also removes the DEFAULT_SOUND set in createNotification, so a non-zero soundNotify
			// gives a silent notification.
			notify.defaults = 0;
		}
		if (pushResult.getCb().getVibrationNotify() == 0) {
			notify.defaults |= Notification.DEFAULT_VIBRATE;
			// Android pattern: 0 ms delay, vibrate 100 ms, pause 200 ms, vibrate 300 ms.
			long[] vibrate = { 0, 100, 200, 300 };
			notify.vibrate = vibrate;
		}

	}

	/**
	 * Builds an auto-cancelling notification with a custom layout. Title and content come from the
	 * payload's tl and mc, and the time is the current time text.
	 */
	private Notification createNotification(PushResult pushResult, Context context) {
		Notification notify = new Notification();
		notify.icon = R.drawable.app;
		notify.flags = notify.flags | Notification.FLAG_AUTO_CANCEL;
		// Sound is on by default here and may be cleared by applyNotificationSettings.
		notify.defaults |= Notification.DEFAULT_SOUND;
		RemoteViews remoteView = new RemoteViews(context.getPackageName(),
				R.layout.push_notification);
		remoteView.setImageViewBitmap(R.id.notification_icon,
				BitmapFactory.decodeResource(context.getResources(), R.drawable.app));

		remoteView.setTextViewText(R.id.title, pushResult.getTl());
		remoteView.setTextViewText(R.id.content, pushResult.getMc());
		remoteView.setTextViewText(R.id.time, AppUtil.getCurrentTimeText());
		notify.contentView = remoteView;

		return notify;
	}
}
