/*
 * Runnable that loads a page of older chat messages from the local database when the list is
 * pulled at its top. It clears autoScroll once a short or empty page shows that history is
 * exhausted.
 */
package com.calrero.freebird.activity;

import com.easemob.chat.EMMessage;

import java.util.List;

/**
 * 
 * 加载更多历史纪录
 *
 */
class LoadMoreMessagesTask implements Runnable {
	final ChatRefreshListener listener;

	LoadMoreMessagesTask(ChatRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Loading runs only while the first item is visible and autoScroll is still true;
		// otherwise the user gets a "no more messages" toast.
		if (listener.activity.messageListView.getFirstVisiblePosition() == 0 && listener.activity.autoScroll) {
			List<EMMessage> messages;
			try {
				if (listener.activity.chatType == 1) {
					messages = listener.activity.conversation.loadMoreMsgFromDB(//数据库加载
							listener.activity.messageList.getItem(0).getMsgId(),
							listener.activity.pageSize);
				} else {
					messages = listener.activity.conversation.loadMoreGroupMsgFromDB(
							listener.activity.messageList.getItem(0).getMsgId(),
							listener.activity.pageSize);
				}
			} catch (Exception e1) {
				listener.activity.swipeRefreshLayout.setRefreshing(false);
				return;
			}
			// For example, with pageSize 20 and 7 messages returned, the list seeks to index 6,
			// and autoScroll turns false because less than a full page came back.
			if (messages.size() > 0) {
				listener.activity.messageList.refreshSeekTo(messages.size() - 1);
				if (messages.size() != listener.activity.pageSize) {
					listener.activity.autoScroll = false;
				}
			} else {
				listener.activity.autoScroll = false;
			}
			
		} else {
			listener.activity.showNoRepeatToast("没有更多消息");
		}
		listener.activity.swipeRefreshLayout.setRefreshing(false);
	}

}
