/*
 * Carries out the adapter's queued requests on its Looper. Code 0 replaces the message copy with
 * the conversation's current messages, extends the sender-photo cache and notifies the list. Code
 * 1 selects the last row if there is one, and code 2 selects the row given in arg1.
 */
package com.calrero.freebird.adapter;

import android.os.Handler;
import android.os.Message;

import com.easemob.chat.EMMessage;

class ChatMessageHandler extends Handler {

	private static final int MSG_TYPE_MESSAGE = 0;
	private static final int MSG_TYPE_LAST = 1;

	private static final int MSG_TYPE_SCROLL_TO = 2;

	final ChatMessageAdapter owner;

	ChatMessageHandler(ChatMessageAdapter owner) {
		super();
		this.owner = owner;
	}

	private void reloadMessages() {
		owner.messages = owner.conversation.getAllMessages().toArray(
				new EMMessage[owner.conversation.getAllMessages().size()]);
		// Must run after the new array is stored, because loadMessages compares its length with
		// lastCount.
		owner.loadMessages(owner.messages);
		owner.notifyDataSetChanged();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case MSG_TYPE_MESSAGE:
			reloadMessages();
			break;
		case MSG_TYPE_LAST:
			if (owner.messages.length > 0) {
				owner.listView.setSelection(owner.messages.length - 1);
			}
			break;
		case MSG_TYPE_SCROLL_TO:
			int n = message.arg1;
			owner.listView.setSelection(n);
			break;
		}
	}

}
