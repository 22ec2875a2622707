/*
 * Branches on ChatActivity.chatType. Value 1 opens CreateGroupActivity with the title and userId
 * as the name and chatid extras, and any other value opens GroupDetailsActivity with userId as
 * groupId. SINGLE_TOP reuses an instance that is already on top.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

/**
 * 群聊信息点击事件
 * 1 建群 其他 管理群
 *
 */
class GroupButtonClickListener implements View.OnClickListener {
	final ChatActivity activity;

	GroupButtonClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.chatType == 1) { //建群
			Intent intent = new Intent(activity, CreateGroupActivity.class);
			intent.putExtra("name", activity.title);
			intent.putExtra("chatid", activity.userId);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
		} else {// 管理群
			Intent intent = new Intent(activity, GroupDetailsActivity.class);
			intent.putExtra("groupId", activity.userId);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
		}
	}
}
