/*
 * EMCallBack for one sent message. On success it reloads ChatNotificationManager data. Both
 * success and error post a runnable through activity.handler that reinitializes the conversation
 * and calls sendWithExtras with the same message, then hide the dialog.
 */
package com.calrero.freebird.activity;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.calrero.freebird.util.ChatNotificationManager;

class MessageSendCallback implements EMCallBack {
	final ChatActivity activity;
	final EMMessage message;

	MessageSendCallback(ChatActivity activity, EMMessage message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onSuccess() {
		ChatNotificationManager.getInstance().loadAllData();
		activity.handler.post(new SendSuccessRunnable(this));
		activity.setDialogShowOrCancle(false);
	}

	@Override
	public void onProgress(int progress, String status) {
	}

	@Override
	public void onError(int code, String message) {
		activity.handler.post(new SendErrorRunnable(this));
		activity.setDialogShowOrCancle(false);
	}
}
