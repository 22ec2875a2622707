/*
 * Background task that removes one hxId from the group, turns off delete mode on the adapter and
 * posts RemoveUserDoneRunnable. Any exception instead hides the dialog and posts
 * RemoveUserFailRunnable.
 */
package com.calrero.freebird.activity;

import com.easemob.chat.EMGroupManager;

class RemoveUserRunnable implements Runnable {

	final MemberClickListener parent;

	final String hxId;

	RemoveUserRunnable(MemberClickListener parent, String hxId) {
		this.parent = parent;
		this.hxId = hxId;
	}

	@Override
	public void run() {
		try {
			EMGroupManager.getInstance().removeUserFromGroup(parent.adapter.activity.groupId, hxId);
			// deleteMode is cleared only after a successful removal.
			parent.adapter.deleteMode = false;
			parent.adapter.activity.runOnUiThread(new RemoveUserDoneRunnable(this));
		} catch (final Exception e) {
			parent.adapter.activity.setDialogShowOrCancle(false);
			parent.adapter.activity.runOnUiThread(new RemoveUserFailRunnable(this));
		}
	}

}
