/*
 * UI-thread step after a group fetch succeeds. It shows the group name, refreshes the members and
 * labels the quit button for the user's role.
 */
package com.calrero.freebird.activity;

import android.view.View;

import com.easemob.chat.EMChatManager;

class GroupDetailLoadSuccessRunnable implements Runnable {
	final GroupDetailLoadTask task;

	GroupDetailLoadSuccessRunnable(GroupDetailLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.groupIdText.setText(task.activity.group.getGroupName());
		task.activity.refreshMembers();
		
		// The owner check sets isDissolved, which the popup menu's click listener reads to choose
		// dissolve over quit.
		if (EMChatManager.getInstance().getCurrentUser().equals(task.activity.group.getOwner())) {
			task.activity.isDissolved = true;
			task.activity.quitButton.setText("解散群聊");
			task.activity.quitButton.setVisibility(View.VISIBLE);
		} else {
			task.activity.quitButton.setText("退出群聊");
			task.activity.quitButton.setVisibility(View.VISIBLE);
		}
	}
}
