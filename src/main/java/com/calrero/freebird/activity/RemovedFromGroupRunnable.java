/*
 * Runnable for removal from a group: when chatId matches the open chat's userId it shows a toast
 * and finishes the chat. Other group ids are ignored.
 */
package com.calrero.freebird.activity;

class RemovedFromGroupRunnable implements Runnable {
	final GroupChangeListener handler;
	final String chatId;

	RemovedFromGroupRunnable(GroupChangeListener handler, String chatId) {
		this.handler = handler;
		this.chatId = chatId;
	}

	@Override
	public void run() {
		if (handler.activity.userId.equals(chatId)) {
			handler.activity.showToast("你被群创建者从此群中移除");
			handler.activity.finish();
		}
	}
}
