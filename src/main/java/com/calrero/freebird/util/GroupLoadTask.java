/*
 * Sets the owner's loadingGroups flag, calls getGroupsFromServer, and clears the flag in a finally
 * block, so the flag returns to false even when the call throws.
 */
package com.calrero.freebird.util;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

/**
 * Refreshes the user's groups from the chat server off the UI thread, once the home data has
 * loaded. While it runs, loadingGroups keeps loadGroupAsync from starting a second refresh. The
 * whole group list is fetched, so the value passed in is not needed for the call.
 */
class GroupLoadTask implements Runnable {

	final ChatNotificationManager owner;

	GroupLoadTask(ChatNotificationManager owner, String groupId) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.loadingGroups = true;
		try {
			EMGroupManager.getInstance().getGroupsFromServer();
		} catch (EaseMobException e) {
			// The exception is only logged; the caller is not told that the refresh failed.
			e.printStackTrace();
		} finally {
			owner.loadingGroups = false;
		}
	}
}
