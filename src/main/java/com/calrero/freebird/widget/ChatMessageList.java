/*
 * Builds a ListView inside a SwipeRefreshLayout that fills this layout; whoever calls
 * getSwipeRefreshLayout sets the refresh gesture's listener. All data work goes through a
 * ChatMessageAdapter created in init, so the adapter methods here need init first. showUserNick is
 * read by rows that find this list among their ancestors.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calrero.freebird.adapter.ChatMessageAdapter;
import com.easemob.chat.EMMessage;

/**
 * The chat's message list under a pull-down that loads older messages: init binds it to one
 * conversation, the refresh calls reload it from the chat SDK, and taps on its rows go to the
 * item click listener.
 */
public class ChatMessageList extends RelativeLayout {

	/**
	 * Taps on the rows of the list
	 */
	public interface MessageListItemClickListener {
		void onResendClick(EMMessage message);

		/**
		 * @return true when the tap was handled, false for the row's own action
		 */
		boolean onBubbleClick(EMMessage message);

		void onBubbleLongClick(EMMessage message);

		void onUserAvatarClick(String username);

		void onUserAvatarLongClick(String username, String name);
	}

	private final SwipeRefreshLayout swipeRefreshLayout;
	private final ListView listView;
	private ChatMessageAdapter messageAdapter;
	private boolean showUserNick;

	public ChatMessageList(Context context) {
		this(context, null);
	}

	public ChatMessageList(Context context, AttributeSet attrs) {
		super(context, attrs);
		swipeRefreshLayout = new SwipeRefreshLayout(context);
		listView = new ListView(context);
		listView.setDivider(null);
		listView.setCacheColorHint(0);
		// Normal transcript mode scrolls to new items only when the list is already at its end, so
		// reading older messages is not interrupted.
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
		swipeRefreshLayout.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Shows the conversation with this user or group, scrolled to its last message
	 */
	public void init(String toChatUsername, int chatType) {
		// Each call makes a fresh adapter, which drops any item click listener set earlier; set it
		// again after init.
		messageAdapter = new ChatMessageAdapter(getContext(), toChatUsername, chatType, listView);
		listView.setAdapter(messageAdapter);
		refreshSelectLast();
	}

	public void setShowUserNick(boolean showUserNick) {
		this.showUserNick = showUserNick;
	}

	/**
	 * Package-private for ChatRow, which walks up its parents to find this list.
	 */
	boolean isShowUserNick() {
		return showUserNick;
	}

	public ListView getListView() {
		return listView;
	}

	public SwipeRefreshLayout getSwipeRefreshLayout() {
		return swipeRefreshLayout;
	}

	public void setItemClickListener(MessageListItemClickListener listener) {
		// Before init there is no adapter and the listener is dropped, so call this after init.
		if (messageAdapter != null) {
			messageAdapter.setItemClickListener(listener);
		}
	}

	public void refresh() {
		if (messageAdapter != null) {
			messageAdapter.refresh();
		}
	}

	/**
	 * Reloads and shows the last message
	 */
	public void refreshSelectLast() {
		if (messageAdapter != null) {
			messageAdapter.refreshAll();
		}
	}

	/**
	 * Reloads and shows the message at position
	 */
	public void refreshSeekTo(int position) {
		if (messageAdapter != null) {
			messageAdapter.scrollToPosition(position);
		}
	}

	/**
	 * Needs init first; messageAdapter stays null until then.
	 */
	public EMMessage getItem(int position) {
		return messageAdapter.getMessage(position);
	}
}
