/*
 * Runnable for a disbanded group: only when chatId equals the open chat's userId does it show a
 * toast and finish the chat. Other group ids are ignored.
 */
package com.calrero.freebird.activity;

class GroupDisbandedRunnable implements Runnable {
	final GroupChangeListener handler;
	final String chatId;

	GroupDisbandedRunnable(GroupChangeListener handler, String chatId) {
		this.handler = handler;
		this.chatId = chatId;
	}

	@Override
	public void run() {
		if (handler.activity.userId.equals(chatId)) {
			handler.activity.showToast("当前群聊已被群创建者解散");
			handler.activity.finish();
		}
	}
}
