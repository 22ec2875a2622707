/*
 * Chat SDK group callbacks. Both removal and dissolution send the same "action_group_changed"
 * intent through the owner's localBroadcastManager, without the group id or name.
 */
package com.calrero.freebird.util;

import android.content.Intent;

/**
 * Told by the chat SDK when the user is removed from a group or a group is dissolved; it tells
 * the home screen, through the "action_group_changed" broadcast, to refresh its unread marks.
 */
class GroupChangeListener implements com.easemob.chat.GroupChangeListener {

	final ChatNotificationManager owner;

	GroupChangeListener(ChatNotificationManager owner) {
		this.owner = owner;
	}

	@Override
	public void onUserRemoved(String groupId, String groupName) {
		// Only receivers registered with this same LocalBroadcastManager, in this process, receive
		// it.
		owner.localBroadcastManager.sendBroadcast(new Intent("action_group_changed"));
	}

	@Override
	public void onGroupDestroy(String groupId, String groupName) {
		owner.localBroadcastManager.sendBroadcast(new Intent("action_group_changed"));
	}
}
