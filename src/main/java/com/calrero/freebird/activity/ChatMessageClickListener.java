/*
 * Handles clicks inside ChatActivity's message list. Avatar taps open the person's detail page and
 * avatar long presses insert an @mention. Bubble clicks and long presses are first filtered by the
 * message's chatType attribute.
 */
package com.calrero.freebird.activity;

import android.content.Intent;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.calrero.freebird.event.AtContactEvent;
import com.calrero.freebird.modle.ContactsForm;
import com.calrero.freebird.modle.CuiPo;
import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.widget.ChatMessageList.MessageListItemClickListener;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.util.StringUtil;

/**
 * messageList list中点击事件
 * 
 *
 */
class ChatMessageClickListener implements MessageListItemClickListener {
	final ChatActivity activity;

	ChatMessageClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserAvatarClick(String username) {
		Intent intent = new Intent(activity, PersonDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("hxid", username);
		activity.startActivity(intent);
	}

	@Override
	public void onUserAvatarLongClick(String username, String name) {
		// A blank id or name, or a null atContacts, makes the long press a no-op, so no empty
		// mention is recorded.
		if (StringUtil.isBlank(username) || StringUtil.isBlank(name)
				|| activity.atContacts == null) {
			return;
		}
		
		ContactsForm contactsForm = new ContactsForm();
		contactsForm.setHxId(username);
		contactsForm.setName(name);
		// The contact is recorded in atContacts, and "@" plus the name is posted on the EventBus;
		// for example, the name Ann gives "@Ann".
		activity.atContacts.add(contactsForm);
		EventBus.getInstance().post(new AtContactEvent("@"+ name));
		activity.inputMenu.getEditText().requestFocus();
		ChatActivity.showKeyboardDelayed(activity.inputMenu.getEditText(), activity.inputMethodManager, 0);
		activity.inputMenu.hideExtendMenuContainer();
	}

	@Override
	public void onResendClick(final EMMessage message) {
		activity.resendMessage(message);
	}

	@Override
	public void onBubbleLongClick(EMMessage message) {
		String extChatType = message.getStringAttribute("chatType", "-1");
		// chatType 为 2 的消息不能长按
		if (extChatType.equals("2")) {
			return;
		}
		// 文字才能长按
		if (message.getType() != Type.TXT) {
			return;
		}
		// lastMessage keeps the pressed message on the activity while ChatContextMenuActivity
		// runs; that activity's result comes back under request code 14.
		activity.lastMessage = message;
		activity.startActivityForResult(new Intent(activity, ChatContextMenuActivity.class).putExtra("message", message),
				14);
	}

	@Override
	public boolean onBubbleClick(EMMessage message) {
		// Only chatType "2" messages with a non-blank urgeta JSON are handled, by opening the
		// CuiPo url in CommonWebViewActivity and returning true. Every other message returns
		// false, leaving the click unconsumed.
		String extChatType = message.getStringAttribute("chatType", "-1");
		if (extChatType.equals("2")) {
			String urgeta = message.getStringAttribute("urgeta", "");
			if (!StringUtil.isBlank(urgeta)) {
				CuiPo cuiPo = (CuiPo) AppUtil.fromJson(urgeta, CuiPo.class);
				
				Intent intent = new Intent(activity,
						CommonWebViewActivity.class);
				intent.putExtra("webUrl", cuiPo.getUrl());
				activity.startActivity(activity, intent);
				return true;
			}
		}
		return false;
	}
}
