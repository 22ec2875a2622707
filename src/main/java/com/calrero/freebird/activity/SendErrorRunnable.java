/*
 * Runnable posted after a send error; it reinitializes the conversation, then calls sendWithExtras
 * with the same message.
 */
package com.calrero.freebird.activity;

class SendErrorRunnable implements Runnable {
	final MessageSendCallback callback;

	SendErrorRunnable(MessageSendCallback callback) {
		this.callback = callback;
	}

	public void run() {
		// 刷新！！
		callback.activity.initConversation();
		callback.activity.sendWithExtras(callback.message);
	}
}
