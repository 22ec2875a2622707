package com.calrero.freebird.adapter;

import android.content.Context;
import android.text.Spannable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.TextMessageBody;
import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.modle.SystemMessageAndConversation;
import com.calrero.freebird.request.result.SystemNewResult.SystemNewMessage;
import com.calrero.freebird.util.ChatNotificationManager;
import com.calrero.freebird.util.ExpressionSpanUtil;
import com.calrero.freebird.util.GroupHeadImageUtil;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.view.CombinationHeadView;
import com.calrero.freebird.widget.CircleImageView;
import com.calrero.swift.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Puts the system notice entry and chat conversations in one list. View type 0 is the entry
 * without a conversation (the system notice) and type 1 is a chat.
 */
public class ConversationListAdapter extends BaseAdapter {
	
	private final Context context;

	private final List<SystemMessageAndConversation> conversations;
	
	private final String cachedUserName;
	
	/**
	 * Compared case-insensitively with the last message's sender to decide which party's name and
	 * photo the row shows.
	 */
	private final String currentUserId;
	
	private SystemMessageAndConversation systemMessage;

	@Override
	public Object getItem(int position) {
		return getConversationAt(position);
	}
	
	/**
	 * Copies the given items into this adapter's own list, so later changes to objects are not
	 * seen here.
	 */
	public ConversationListAdapter(Context context, int resource, List<SystemMessageAndConversation> objects) {
		this(context,resource);
		this.conversations.addAll(objects);
	}
	/**
	 * The user name and ID are read from prefs once per adapter. The system entry starts as an
	 * empty SystemNewMessage until setSystemMessage replaces it.
	 */
	public ConversationListAdapter(Context context, int resource) {
		this.context = context;
		conversations = new ArrayList<SystemMessageAndConversation>();
		cachedUserName = PrefUtil.getString(PrefUtil.USER_NAME, "");
		currentUserId = PrefUtil.getString(PrefUtil.USER_ID, "");
		SystemNewMessage message = new SystemNewMessage();
		systemMessage = new SystemMessageAndConversation(message);
	}
	
	@Override
	public int getItemViewType(int position) {
		// getConversationAt returns null past the end, so position must be below getCount().
		return (null != getConversationAt(position).getConversation()) ? 1 : 0;
	}
	
	private boolean editable;
	
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	private boolean newMessageVisible;

	/**
	 * Shows or hides the red new-message dot on the system notice row.
	 */
	public void setNewMessageVisible(boolean visible) {
		this.newMessageVisible = visible;
		notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount() {
		// 系统通知、普通聊天列表
		return 2;
	}

	@Override
	public int getCount() {
		return conversations.size();
	}
	/**
	 * Returns null when position is at or past the end. A negative position reaches List.get and
	 * throws.
	 */
	public SystemMessageAndConversation getConversationAt(int position) {
		SystemMessageAndConversation message = null;
		if (position < getCount()) {
			message = conversations.get(position);
		}
		return message;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.row_chat_history, parent, false);
		}
		// The holder comes from the tag rather than from the inflate branch, so a reused view
		// without a tag still gets one.
		ConversationViewHolder holder = (ConversationViewHolder) convertView.getTag();
		if (null == holder) {
			holder = new ConversationViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.unreadCountView = (TextView) convertView.findViewById(R.id.unread_msg_number);
			holder.messageView = (TextView) convertView.findViewById(R.id.message);
			// 群名称于聊天列表@提醒标识
			holder.messageAtView = (TextView) convertView.findViewById(R.id.message_at);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.avatarView = (CircleImageView) convertView.findViewById(R.id.avatar);
			// 聊天列表群组默认头像
			holder.groupAvatarView = (CombinationHeadView) convertView.findViewById(R.id.group_avatar);
			holder.msgStateView = convertView.findViewById(R.id.msg_state);
			// 未读消息提醒红点
			holder.newMsgView = (ImageView) convertView.findViewById(R.id.message_new_msg);
			// 分割线
			holder.dividerView = convertView.findViewById(R.id.line);
			// 聊天列表整体布局
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.list_itease_layout);
			convertView.setTag(holder);
		}

		if (getItemViewType(position) == 0) {
			// Hidden so that a recycled group row does not show its group avatar on the system
			// entry.
			holder.groupAvatarView.setVisibility(View.GONE);
			SystemNewMessage message = getConversationAt(position).getSystemNewMessage();
			int resId = R.drawable.chat_system_default_icon;
			holder.avatarView.setVisibility(View.VISIBLE);
			holder.avatarView.setImageDrawable(context.getResources().getDrawable(resId));
			holder.nameView.setText("系统通知");
			holder.newMsgView.setVisibility(newMessageVisible ? View.VISIBLE : View.GONE);
			holder.messageView.setText(message.getLastMessageTitle());
			holder.timeView.setText(ChatNotificationManager.getInstance().formatTime(message.getLastMessageMillisecond()));

			if (message.getMessageCount() > 0) {
				holder.unreadCountView.setVisibility(View.VISIBLE);
				// Counts above 99 are capped. For example, 150 unread shows as "99+".
				holder.unreadCountView.setText(message.getMessageCount() > 99 ? "99+" : message.getMessageCount() + "");
			} else {
				holder.unreadCountView.setVisibility(View.GONE);
			}
		} else {
			SystemMessageAndConversation messageAndConversation = getConversationAt(position);
			String username = messageAndConversation.getConversation().getUserName();
			EMMessage lastChatMessage = messageAndConversation.getConversation().getLastMessage();
			// With no last message, nothing below runs and the row's views keep their current
			// content.
			if (null != lastChatMessage) {
				String conversationId = lastChatMessage.getFrom();
				String conversationName = "";
				String conversationAvatar = "";
				// When the current user sent the last message, the other party is the recipient,
				// so the to* attributes name the row. Otherwise the from* attributes do.
				if (null != conversationId && conversationId.equalsIgnoreCase(currentUserId)) {
					conversationName = lastChatMessage.getStringAttribute("toName", "");
					conversationAvatar = lastChatMessage.getStringAttribute("toPhoto", "");
				} else {
					conversationName = lastChatMessage.getStringAttribute("fromName", "");
					conversationAvatar = lastChatMessage.getStringAttribute("fromPhoto", "");
				}
				// 群组聊天
				if (messageAndConversation.getConversation().getType() == EMConversationType.GroupChat) {
					// The conversation's user name is the key for the group lookup.
					EMGroup group = EMGroupManager.getInstance().getGroup(username);
					if (null != group && !StringUtil.isEmpty(group.getGroupName())) {
						conversationName = group.getGroupName();
						GroupHeadImageUtil.loadGroupHead(context, holder.avatarView, holder.groupAvatarView, group.getGroupId());
					} else {
						// Falls back to the message's toName when the group is unknown or has an
						// empty name.
						conversationName = lastChatMessage.getStringAttribute("toName", "");
					}
					holder.nameView.setText(conversationName);
					int count = messageAndConversation.getConversation().getUnreadMsgCount();
					String myId = EMChatManager.getInstance().getCurrentUser();
					List<EMMessage> messages = messageAndConversation.getConversation().getAllMessages();
					// Only the newest count messages are scanned, newest first, and only when the
					// list holds at least that many. For example, 3 unread out of 10 checks
					// indexes 9, 8 and 7.
					if (null != messages && messages.size() >= count && count > 0) {
						for (int i = 1; i <= count; i++) {
							// remindEId holds comma-separated IDs. The @ marker shows if any of
							// them equals the current user.
							String remind = messages.get(messages.size() - i).getStringAttribute("remindEId", "");
							if (!StringUtil.isEmpty((CharSequence) remind)) {
								String[] arrays = remind.split(",");
								for (int j = 0; j < arrays.length; j++) {
									if (myId.equals(arrays[j])) {
										holder.messageAtView.setVisibility(View.VISIBLE);
										break;
									} else {
										holder.messageAtView.setVisibility(View.GONE);
									}
								}
							} else {
								holder.messageAtView.setVisibility(View.GONE);
							}
							// Stops at the first unread message that mentions the user, so an
							// older message cannot hide the marker again.
							if (holder.messageAtView.getVisibility() == View.VISIBLE) {
								break;
							}
						}
					} else {
						holder.messageAtView.setVisibility(View.GONE);
					}
					
					// 人员聊天
				} else {
					holder.nameView.setText(conversationName);
					holder.avatarView.setVisibility(View.VISIBLE);
					holder.groupAvatarView.setVisibility(View.GONE);
					holder.avatarView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_icon));
					ActionBarHelper.displayImage(context, conversationAvatar, holder.avatarView, R.drawable.default_icon);
				}

				if (messageAndConversation.getConversation().getUnreadMsgCount() > 0) {
					holder.unreadCountView.setVisibility(View.VISIBLE);
					// Same cap as the system entry: anything above 99 shows as "99+".
					holder.unreadCountView.setText(messageAndConversation.getConversation().getUnreadMsgCount() > 99 ? "99+" : messageAndConversation
							.getConversation().getUnreadMsgCount() + "");
				} else {
					holder.unreadCountView.setVisibility(View.GONE);
				}

				// The preview, time and failed-send marker are updated only when the conversation
				// holds messages.
				if (messageAndConversation.getConversation().getMsgCount() != 0) {
					// 群聊消息显示名字
					String from = "";
					if (messageAndConversation.getConversation().getType() == EMConversationType.GroupChat) {
						from = lastChatMessage.getStringAttribute("fromName", "");
						String chatType = lastChatMessage.getStringAttribute("chatType", "0");
						// No sender prefix is added for own messages, an unknown sender, an empty
						// fromName, or chatType "1". For chatType "1", getMessageDigest adds the
						// name itself.
						if (null == conversationId || conversationId.equalsIgnoreCase(currentUserId) || StringUtil.isEmpty(from) || chatType.equals("1")) {
							from = "";
						} else {
							from = from + ":";
						}
					}
					// The prefix and digest are joined before spans are applied, e.g. "Sam:" +
					// "hi" gives "Sam:hi".
					Spannable span = ExpressionSpanUtil.getSpannable(context, from + getMessageDigest(lastChatMessage, context));
					holder.messageView.setText(span);
					holder.timeView.setText(ChatNotificationManager.getInstance().formatTime(lastChatMessage.getMsgTime()));

					// The state marker shows only for an outgoing message whose send failed.
					if (lastChatMessage.direct == EMMessage.Direct.SEND && lastChatMessage.status == EMMessage.Status.FAIL) {
						holder.msgStateView.setVisibility(View.VISIBLE);
					} else {
						holder.msgStateView.setVisibility(View.GONE);
					}
				}
				// The last row hides its divider.
				if (position == getCount() - 1) {
					holder.dividerView.setVisibility(View.GONE);
				} else {
					holder.dividerView.setVisibility(View.VISIBLE);
				}
			}
		}
		return convertView;
	}

	/**
	 * Location, image and voice become bracketed labels, text messages give their text, and any
	 * other type gives "". For a group text with chatType "1", the sender is prefixed: "你" for the
	 * current user, fromName otherwise.
	 */
	public String getMessageDigest(EMMessage message, Context context) {
		String digest = "";
		switch (message.getType()) {
		case LOCATION: // 位置消息
			digest = "[位置]";
			break;
		case IMAGE: // 图片消息
			digest = "[图片]";
			break;
		case VOICE: // 语音消息
			digest = "[语音]";
			break;
		case TXT: // 文本消息
			TextMessageBody txtBody = (TextMessageBody) message.getBody();
			digest = txtBody.getMessage();
			if (message.getChatType() == ChatType.GroupChat && message.getStringAttribute("chatType", "0").equals("1")) {
				String currentUser = PrefUtil.getString(PrefUtil.USER_ID, "");
				if (message.getFrom().equals(currentUser)) {
					digest = "你" + digest;
				} else {
					digest = message.getStringAttribute("fromName", "") + digest;
				}
			}
			break;
		default:
			break;
		}

		return digest;
	}

	public SystemMessageAndConversation getSystemMessage() {
		return systemMessage;
	}

	/**
	 * Rebuilds the list newest first from the new system entry plus every chat with at least one
	 * message. Entries without a conversation, and chats with no messages, are dropped.
	 */
	public void setSystemMessage(SystemMessageAndConversation message) {
		this.systemMessage = message;
		List<Pair<Long, SystemMessageAndConversation>> sortList = new ArrayList<Pair<Long, SystemMessageAndConversation>>();
		synchronized (systemMessage) {
			sortList.add(new Pair<Long, SystemMessageAndConversation>(systemMessage.getSystemNewMessage().getLastMessageMillisecond(), systemMessage));
			for (SystemMessageAndConversation item : getConversations()) {
				if (item.getConversation() != null && item.getConversation().getAllMessages().size() != 0)
					sortList.add(new Pair<Long, SystemMessageAndConversation>(item.getConversation().getLastMessage().getMsgTime(), item));
			}
		}
		
		// If sorting fails, the error is only logged and sortList is used in whatever order it
		// then has.
		try {
			sortByTime(sortList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		List<SystemMessageAndConversation> list = new ArrayList<SystemMessageAndConversation>();
		for (Pair<Long, SystemMessageAndConversation> sortItem : sortList) {
			list.add(sortItem.second);
		}
		
		setConversations(list);
	}

	private void sortByTime(List<Pair<Long, SystemMessageAndConversation>> list) {
		Collections.sort(list, new ConversationTimeComparator(this));
	}

	public List<SystemMessageAndConversation> getConversations() {
		return conversations;
	}
	public void setConversations(List<SystemMessageAndConversation> conversations) {
		// The array of nulls sizes listnew to the source, since Collections.copy needs the
		// destination to be at least as long. Copying first lets this adapter's own list be passed
		// in, because clear() would otherwise empty it before addAll.
		ArrayList<SystemMessageAndConversation> listnew = new ArrayList<SystemMessageAndConversation>(Arrays.asList(new SystemMessageAndConversation[conversations.size()]));
		Collections.copy(listnew, conversations);
		this.conversations.clear();
		this.conversations.addAll(listnew);
		this.notifyDataSetChanged();
	}

}
