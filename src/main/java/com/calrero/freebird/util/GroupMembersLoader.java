/*
 * Background task that refreshes one group from the chat server and then asks the app server for
 * details on up to nine of its members through the given request.
 */
package com.calrero.freebird.util;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.swift.net.request.BaseRequest;

import java.util.List;

final class GroupMembersLoader implements Runnable {
	final String groupId;
	final BaseRequest requestClient;

	GroupMembersLoader(String groupId, BaseRequest requestClient) {
		this.groupId = groupId;
		this.requestClient = requestClient;
	}

	@Override
	public void run() {
		EMGroup group = null;
		try {
			// Waits three seconds before the server call.
			Thread.sleep(3000);
			group = EMGroupManager.getInstance()
					.getGroupFromServer(groupId);
			EMGroupManager.getInstance().createOrUpdateLocalGroup(group);
		} catch (EaseMobException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Reads the local copy whether or not the refresh above succeeded.
		group = EMGroupManager.getInstance().getGroup(groupId);
		List<String> members = group.getMembers();
		// Example: 12 members are cut to the first 9.
		if (members.size() > 9) {
			members = members.subList(0, 9);
		}
		FreebirdRequests.queryChatUsers(requestClient, members);
	}
}
