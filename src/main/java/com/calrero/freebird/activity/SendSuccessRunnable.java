/*
 * Runnable posted after a successful send; it reinitializes the conversation, then calls
 * sendWithExtras with the message.
 */
package com.calrero.freebird.activity;

class SendSuccessRunnable implements Runnable {
	final MessageSendCallback callback;

	SendSuccessRunnable(MessageSendCallback callback) {
		this.callback = callback;
	}

	public void run() {
		// 刷新！！
		callback.activity.initConversation();
		callback.activity.sendWithExtras(callback.message);
	}
}
