/*
 * Background task that removes each listed contact from the group through EMGroupManager, one call
 * per non-null hxId, then posts RemoveMembersDoneRunnable to the UI thread. If a call throws, the
 * remaining contacts are skipped and RemoveMembersFailRunnable is posted as well.
 */
package com.calrero.freebird.activity;

import com.easemob.chat.EMGroupManager;
import com.calrero.freebird.modle.ContactsForm;

import java.util.List;

class RemoveMembersRunnable implements Runnable {

	final GroupDetailsActivity activity;

	final List members;

	RemoveMembersRunnable(GroupDetailsActivity activity, List members) {
		this.activity = activity;
		this.members = members;
	}

	@Override
	public void run() {
		try {
			for (int i = 0; i < members.size(); i++) {
				String username = ((ContactsForm) members.get(i)).getHxId();
				if (username != null) {
					EMGroupManager.getInstance().removeUserFromGroup(activity.groupId, username);
				}
			}
		} catch (Exception e) {
			activity.setDialogShowOrCancle(false);
			activity.runOnUiThread(new RemoveMembersFailRunnable(this));
		}

		activity.runOnUiThread(new RemoveMembersDoneRunnable(this));
	}

}
