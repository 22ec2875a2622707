/*
 * Background task that renames the group through EMGroupManager and posts
 * RenameGroupSuccessRunnable. When an EaseMobException is thrown, it prints the stack trace and
 * posts RenameGroupFailRunnable instead; other exceptions are not caught here.
 */
package com.calrero.freebird.activity;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

class RenameGroupRunnable implements Runnable {

	final GroupDetailsActivity activity;

	final String newName;

	RenameGroupRunnable(GroupDetailsActivity activity, String newName) {
		this.activity = activity;
		this.newName = newName;
	}

	@Override
	public void run() {
		try {
			EMGroupManager.getInstance().changeGroupName(activity.groupId, newName);

			activity.runOnUiThread(new RenameGroupSuccessRunnable(this));
		} catch (final EaseMobException e) {
			e.printStackTrace();
			activity.runOnUiThread(new RenameGroupFailRunnable(this));
		}
	}

}
