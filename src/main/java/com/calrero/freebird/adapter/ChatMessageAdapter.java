/*
 * Feeds a ListView with one chat row per message of a single conversation and caches a photo URL
 * for each sender of received messages. Every refresh goes through the Handler. A queued reload
 * copies the conversation's messages into the messages array, lets loadMessages extend the photo
 * cache, and notifies the list. Scroll requests are queued after a reload, so they see the new
 * count. getItemViewType sorts each message into eleven types by its chatType attribute, content
 * type and direction; createRow builds the matching ChatRow, and getView binds it with the cached
 * photo.
 */
package com.calrero.freebird.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.calrero.freebird.widget.ChatMessageList.MessageListItemClickListener;
import com.calrero.freebird.widget.ChatRow;
import com.calrero.freebird.widget.ChatRowAtHeText;
import com.calrero.freebird.widget.ChatRowImage;
import com.calrero.freebird.widget.ChatRowInvent;
import com.calrero.freebird.widget.ChatRowLocation;
import com.calrero.freebird.widget.ChatRowText;
import com.calrero.freebird.widget.ChatRowVoice;
import com.calrero.swift.util.StringUtil;

import java.util.HashMap;

public class ChatMessageAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Copy of the conversation's messages, filled by the handler on each reload; it is null before
	 * the first reload, when getCount reports 0.
	 */
	EMMessage[] messages = null;
	ListView listView;
	EMConversation conversation;
	private String conversationId;
	private boolean avatarVisible; // 显示头像
	private boolean timeVisible; // 显示发送时间
	
	private Drawable leftBackground;
	private Drawable rightBackground;
	private MessageListItemClickListener itemClickListener;
	// key - sender id, value - sender photo url
	private HashMap<String, String> senderPhotos = new HashMap<String, String>();
	private HashMap<String, String> pendingPhotos = new HashMap<String, String>();
	
	/**
	 * Built with the no-argument Handler constructor, so requests run on the Looper of the thread
	 * that creates this adapter.
	 */
	Handler handler = new ChatMessageHandler(this);
	/**
	 * Message count at the previous call; the difference from the new count tells loadMessages how
	 * many messages were appended.
	 */
	private int lastCount = 0;

	public ChatMessageAdapter(Context context, String conversationId,
			int initialCount, ListView listView) {
		this.context = context;
		this.listView = listView;
		this.conversationId = conversationId;
		// 获取当前conversation对象
		conversation = EMChatManager.getInstance().getConversation(conversationId);
	}

	/**
	 * While senderPhotos is empty, each call rescans every message, newest first; after that only
	 * the appended tail is read. Example: lastCount 10 and 13 messages give newMessageCount 3, so
	 * indices 12, 11 and 10 are read. A count that did not grow changes nothing.
	 */
	void loadMessages(EMMessage[] newMessages) {
		if (senderPhotos.isEmpty()) {
			lastCount = newMessages.length;
			for (int i = newMessages.length - 1; i >= 0; i--) {
				rememberSender(conversation.getMessage(i));
			}
			return;
		}
		int newMessageCount = newMessages.length - lastCount;
		lastCount = newMessages.length;
		if (newMessageCount <= 0) {
			return;
		}
		pendingPhotos.clear();
		// remember photos for just appended messages
		for (int i = newMessages.length - 1, newCount = 0; newCount < newMessageCount;) {
			EMMessage message = conversation.getMessage(i--);
			if (message.direct == EMMessage.Direct.RECEIVE && !pendingPhotos.containsKey(message.getFrom())) {
				String photoUrl = message.getStringAttribute("fromPhoto", "");
				if (!StringUtil.isBlank(photoUrl)) {
					pendingPhotos.put(message.getFrom(), photoUrl);
				}
			}
			newCount++;
		}
		// put the newly loaded photos to the global cache
		senderPhotos.putAll(pendingPhotos);
	}

	/**
	 * Only received messages with a non-blank fromPhoto are kept. A sender already in the cache
	 * keeps its entry, which in the newest-first scan is its newest photo.
	 */
	private void rememberSender(EMMessage message) {
		if (message.direct == EMMessage.Direct.RECEIVE && !senderPhotos.containsKey(message.getFrom())) {
			String photoUrl = message.getStringAttribute("fromPhoto", "");
			if (!StringUtil.isBlank(photoUrl)) {
				senderPhotos.put(message.getFrom(), photoUrl);
			}
		}
	}

	private String getSenderPhoto(String fromUser) {
		String photo = StringUtil.isBlank(fromUser) ? "" : senderPhotos.get(fromUser);
		return StringUtil.isBlank(photo) ? "" : photo;
	}

	/**
	 * If a reload is already queued this does nothing, so a burst of refresh calls collapses into
	 * one reload.
	 */
	public void refresh() {
		if (handler.hasMessages(0)) {
			return;
		}
		Message msg = handler.obtainMessage(0);
		handler.sendMessage(msg);
	}

	/**
	 * The reload is queued before the jump to the last row, and the handler runs messages in
	 * order, so the jump sees the new count.
	 */
	public void refreshAll() {
		handler.sendMessage(handler.obtainMessage(0));
		handler.sendMessage(handler.obtainMessage(1));
	}

	public void scrollToPosition(int n) {
		handler.sendMessage(handler.obtainMessage(0));
		Message msg = handler.obtainMessage(2);
		msg.arg1 = n;
		handler.sendMessage(msg);
	}

	public EMMessage getMessage(int position) {
		return messages != null && position < messages.length ? messages[position] : null;
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.length;
	}

	/**
	 * 获取item类型数
	 */
	@Override
	public int getViewTypeCount() {
		return 11;
	}

	/**
	 * 获取item类型
	 */
	@Override
	public int getItemViewType(int position) {
		EMMessage message = getMessage(position);
		if (message == null) {
			return -1;
		}
		// chatType "1" gives 4, and "2" gives 9 or 10. Any other value, including the "-1"
		// default, falls through to the content type: received messages take the even code and
		// sent ones the odd code (a sent image is 3).
		String desc = message.getStringAttribute("chatType", "-1");
		if (desc.equals("1")) {
			return 4;
		} else if (!desc.equals("2")) {
			// if the message is text type
			if (message.getType() == EMMessage.Type.TXT) {
				return message.direct == EMMessage.Direct.RECEIVE ? 0 : 1;
			}
			if (message.getType() == EMMessage.Type.IMAGE) {
				return message.direct == EMMessage.Direct.RECEIVE ? 2 : 3;
			}
			if (message.getType() == EMMessage.Type.LOCATION) {
				return message.direct == EMMessage.Direct.RECEIVE ? 5 : 6;
			}
			if (message.getType() == EMMessage.Type.VOICE) {
				return message.direct == EMMessage.Direct.RECEIVE ? 7 : 8;
			}
		} else {
			return message.direct == EMMessage.Direct.RECEIVE ? 9 : 10;
		}
		return -1;
	}

	protected ChatRow createRow(Context context, EMMessage message, int position) {
		ChatRow row = null;
		// Types 4, 9 and 10 pick their row class from chatType alone. The rest go by content type,
		// and a type outside the four cases leaves row null.
		if (getItemViewType(position) == 4) {
			row = new ChatRowInvent(context, message, position, this);// 自定义的样式
		} else if (getItemViewType(position) == 9
				|| getItemViewType(position) == 10) {
			row = new ChatRowAtHeText(context, message, position, this);
		} else {
			switch (message.getType()) {
			case IMAGE: // ==================图片样式
				row = new ChatRowImage(context, message, position, this);
				break;
			case LOCATION: // ==============================位置
				row = new ChatRowLocation(context, message, position, this);
				break;
			case TXT: // ==========================文本
				row = new ChatRowText(context, message, position, this);
				break;
			case VOICE: // ===========================语音
				row = new ChatRowVoice(context, message, position, this);
				break;
			}
		}
		return row;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EMMessage message = getMessage(position);
        // 根据消息类型创建对应的ChatRow
        if (convertView == null) {
            convertView = createRow(context, message, position);
        }
        if (convertView == null) {
            // no ChatRow for this message type; show an empty view instead
            return new View(context);
        }
        ((ChatRow) convertView).setUpView(message, position, itemClickListener,
                getSenderPhoto(message.getFrom()));
        
		return convertView;
	}

	/**
	 * These settings are only stored here; rows receive the adapter itself and can read them
	 * through the getters below.
	 */
	public void setAvatarVisible(boolean visible) {
		this.avatarVisible = visible;
	}

	public void setTimeVisible(boolean visible) {
		this.timeVisible = visible;
	}
	
	public void setLeftBackground(Drawable lb){
		this.leftBackground = lb;
	}
	
	public void setRightBackground(Drawable rb){
		this.rightBackground = rb;
	}

	public void setItemClickListener(MessageListItemClickListener listener) {
		this.itemClickListener = listener;
	}

	// =====================getter===================================
	public boolean isAvatarVisible() {
		return this.avatarVisible;
	}
	public boolean isTimeVisible() {
		return this.timeVisible;
	}
	public Drawable getLeftBackground() {
		return this.leftBackground;
	}
	public Drawable getRightBackground() {
		return this.rightBackground;
	}

}
