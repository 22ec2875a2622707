/*
 * Runs on the UI thread once a group has been created. It turns the activity's dialog off,
 * broadcasts action_group_changed locally, refreshes the group icon, opens ChatActivity for the
 * new group, and finishes the calling activity with RESULT_OK.
 */
package com.calrero.freebird.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.easemob.chat.EMGroup;
import com.calrero.freebird.activity.ChatActivity;

	class OpenChatTask implements Runnable {
		OpenChatTask(GroupCreateTask task, EMGroup group) {
			this.task = task;
			this.group = group;
		}

		final GroupCreateTask task;
		final EMGroup group;

		public void run() {
			task.activity.setDialogShowOrCancle(false);
			LocalBroadcastManager.getInstance(task.activity).sendBroadcast(new Intent("action_group_changed"));

			// 立刻刷新界面
			task.owner.updateGroupIconQuick(group.getGroupId());

			Intent intent = new Intent(task.activity, ChatActivity.class);
			intent.putExtra("chatType", 2);
			intent.putExtra("userId", group.getGroupId());
			intent.putExtra("title", group.getGroupName());
			// CLEAR_TOP together with SINGLE_TOP reuses a ChatActivity that is already in the
			// task, delivering this intent to it instead of stacking a new copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			task.activity.startActivity(intent);

			task.activity.setResult(Activity.RESULT_OK);
			task.activity.finish();
		}
	}
