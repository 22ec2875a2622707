/*
 * Creates a private chat group from a list of contacts and then hands control back to the
 * activity's UI thread. It posts OpenChatTask on success, or GroupCreateFailedTask if creating the
 * group or sending the join message throws. A blank group name is replaced by a title the owner
 * builds from the contacts.
 */
package com.calrero.freebird.util;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.modle.ContactsForm;
import com.calrero.swift.util.StringUtil;

import java.util.List;

/**
 * 
 * 创建讨论组，成功后打开聊天界面。
 * 
 */
class GroupCreateTask implements Runnable {

	GroupCreateTask(ChatNotificationManager owner, List contacts,
			String groupName, BaseActivity activity) {
		this.owner = owner;
		this.contacts = contacts;
		this.groupName = groupName;
		this.activity = activity;
	}

	final ChatNotificationManager owner;
	final List contacts;
	final String groupName;
	final BaseActivity activity;

	public void run() {
		// Every element of contacts must be a ContactsForm. The cast sits outside the try block,
		// so a wrong element makes run throw instead of reaching the failure task.
		String[] members = new String[contacts.size()];
		for (int i = 0; i < contacts.size(); i++) {
			members[i] = ((ContactsForm) contacts.get(i)).getHxId();
		}

		String updatedGroupName = groupName;
		if (StringUtil.isBlank(groupName)) {
			// 讨论组名称为空时自动生成
			updatedGroupName = owner.buildGroupTitle(contacts);
		}

		try {
			String desc = "";
			EMGroup group = EMGroupManager.getInstance().createPrivateGroup(
					updatedGroupName, desc, members, true, 1000);// 1000 means max user
																// count

			owner.sendJoinMessage(contacts, group.getGroupId(),
					updatedGroupName);

			// 回调runOnUiThread
			activity.runOnUiThread(new OpenChatTask(this, group));

		} catch (Exception e) {
			activity.runOnUiThread(new GroupCreateFailedTask(this));
		}
	}
}
