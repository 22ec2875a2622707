/*
 * Shows the chat conversations from the EMChat SDK as a list, newest first, with an optional
 * system-message row ranked among them by time. loadConversationsWithRecentChat builds the rows:
 * it takes the system row the adapter already holds, adds every conversation that has messages,
 * and sorts them by last-message time. refresh and refreshTop only post a message, so the handler
 * later reloads the rows and passes them to the adapter. filter reloads at once and keeps only the
 * rows whose name matches. init supplies the first rows and the fragment.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.calrero.freebird.R;
import com.calrero.freebird.activity.SystemMessageActivity;
import com.calrero.freebird.adapter.ConversationListAdapter;
import com.calrero.freebird.contact.ConversationListFragment;
import com.calrero.freebird.modle.SystemMessageAndConversation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConversationListView extends ListView {
	/**
	 * Set by initView from both constructors, so it is non-null from construction on.
	 */
	protected ConversationListAdapter adapter;
	private final List<EMConversation> conversationList = new ArrayList<EMConversation>();
	private final Context context;
	/**
	 * Message codes for handler: the first reloads the rows, the second reloads them and also
	 * scrolls to the top.
	 */
	protected final int MSG_REFRESH_ADAPTER_DATA = 0;
	protected final int MSG_REFRESH_ADAPTER_DATATOP = 1;
	ConversationListFragment fragment;

	public ConversationListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public ConversationListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}
	
	public void initView(){
		adapter = new ConversationListAdapter(context, 0);
		setAdapter(adapter);
	}

	/**
	 * Swaps the rows into the adapter made by initView; a new adapter is built only if none
	 * exists.
	 */
	public void init(List<SystemMessageAndConversation> systemMessageAndConversations,
			ConversationListFragment fragment) {
		if(adapter != null){
			adapter.setConversations(systemMessageAndConversations);
		}else{
			adapter = new ConversationListAdapter(context, 0, systemMessageAndConversations);
			setAdapter(adapter);
		}
		this.fragment = fragment;
	}

	@Override
	public ConversationListAdapter getAdapter() {
		return adapter;
	}
	
	private void goMessageNotification() {
		Intent intent = new Intent(context, SystemMessageActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * Returns a new list on each call and leaves the adapter untouched. Example: last-message
	 * times of 100 and 300, plus a system row at 200, give the order 300, system row, 100.
	 */
	final List<SystemMessageAndConversation> loadConversationsWithRecentChat() {
		// 获取所有会话，包括陌生人
		Map<String, EMConversation> conversations = EMChatManager
				.getInstance().getAllConversations();
		// 过滤掉messages size为0的conversation
		List<Pair<Long, SystemMessageAndConversation>> sortList = new ArrayList<Pair<Long, SystemMessageAndConversation>>();
		// Holds the map's monitor while iterating, so other code that locks the same map cannot
		// change it mid-loop.
		synchronized (conversations) {
			
			SystemMessageAndConversation systemMessage = null;
			// The system row is not rebuilt from the SDK; the adapter's current instance is
			// reused, keyed by its newest message time.
			if(adapter != null && adapter.getSystemMessage() != null){
				systemMessage = adapter.getSystemMessage();
				sortList.add(new Pair(systemMessage.getSystemNewMessage().getLastMessageMillisecond(), systemMessage));
			}
			
			for (EMConversation conversation : conversations.values()) {
				if (conversation.getAllMessages().size() != 0) {
					sortList.add(new Pair<Long, SystemMessageAndConversation>(
							conversation.getLastMessage().getMsgTime(),new SystemMessageAndConversation(conversation)));
				}
			}
		}
		try {
			// a failed sort leaves the list in its original order
			sortConversationByLastChatTime(sortList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<SystemMessageAndConversation> list = new ArrayList<SystemMessageAndConversation>();
		for (Pair<Long, SystemMessageAndConversation> sortItem : sortList) {
			list.add(sortItem.second);
		}
		return list;
	}
	
	/**
	 * 根据最后一条消息的时间排序
	 * 
	 * @param conversationList
	 */
	private void sortConversationByLastChatTime(
			List<Pair<Long, SystemMessageAndConversation>> conversationList) {
		// Sorts in descending order by time: for 100 and 200, compare returns 1, so 200 goes
		// first. Equal times return 0, and the sort is stable, so tied rows keep their insertion
		// order.
		Collections.sort(conversationList,
				new Comparator<Pair<Long, SystemMessageAndConversation>>() {
					@Override
					public int compare(
							final Pair<Long, SystemMessageAndConversation> con1,
							final Pair<Long, SystemMessageAndConversation> con2) {

						if (con1.first.longValue() == con2.first.longValue()) {
							return 0;
						} else if (con2.first > con1.first) {
							return 1;
						} else {
							return -1;
						}
					}

				});
	}

	/**
	 * Shows only the chats whose name holds the text (the group's name, or the colleague's as the
	 * last message gives it); every row again once the text is empty.
	 */
	public void filter(String text) {
		// Reloads from the SDK on each call, so clearing the text brings back rows that an earlier
		// filter removed.
		List<SystemMessageAndConversation> rows = loadConversationsWithRecentChat();
		if (text.length() > 0) {
			String me = EMChatManager.getInstance().getCurrentUser();
			for (Iterator<SystemMessageAndConversation> it = rows.iterator(); it.hasNext();) {
				EMConversation conversation = it.next().getConversation();
				EMMessage last = conversation == null ? null : conversation.getLastMessage();
				EMGroup group = conversation == null ? null : EMGroupManager.getInstance().getGroup(conversation.getUserName());
				// A group conversation goes by its group name. Otherwise the name is read from the
				// last message: "toName" if the current user sent it, "fromName" if not, and ""
				// when the attribute is absent.
				String name = group != null ? group.getGroupName() : last == null ? ""
						: last.getStringAttribute(me.equalsIgnoreCase(last.getFrom()) ? "toName" : "fromName", "");
				// The match is case-sensitive, and an empty name never contains non-empty text, so
				// such rows are dropped.
				if (!name.contains(text)) {
					it.remove();
				}
			}
		}
		adapter.setConversations(rows);
	}

	public SystemMessageAndConversation getItem(int position) {
		return adapter.getConversationAt(position);
	}
	
	public void refresh(){
		// The reload does not run during this call; it runs when the handler processes the
		// message.
		handler.sendEmptyMessage(MSG_REFRESH_ADAPTER_DATA);
	}
	
	public void refreshTop(){
		handler.sendEmptyMessage(MSG_REFRESH_ADAPTER_DATATOP);
	}

	private void refreshOver(){
		fragment.pollDelayed();
	}
	
	/**
	 * Built without a Looper argument, so it handles messages on the looper of the thread that
	 * constructs this view.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REFRESH_ADAPTER_DATA:
				if(adapter != null){		
					List<SystemMessageAndConversation> messages = loadConversationsWithRecentChat();
					adapter.setConversations(messages);
				}
				break;
			case MSG_REFRESH_ADAPTER_DATATOP:
				if(adapter != null){		
					List<SystemMessageAndConversation> messages = loadConversationsWithRecentChat();
					adapter.setConversations(messages);
					// Scrolls to row 0, which after the sort is the most recent chat.
					setSelection(0);
				}
				break;
			default:
				break;
			}
		};
	};
	
	public void updateSystemItem(boolean isNewMessage){
		// findViewWithTag compares with equals, so only a row whose tag is Integer 0 matches; if
		// no such row is attached, nothing changes.
		if(findViewWithTag(0) != null){
			View newmsgView = findViewWithTag(0).findViewById(R.id.message_new_msg);
			if(newmsgView != null){
				if(isNewMessage){
					newmsgView.setVisibility(View.VISIBLE);
				}else{
					newmsgView.setVisibility(View.GONE);
				}
			}
			
		}
	}
	
	
}
