/*
 * Background task that adds the chosen contacts to the current group. It collects their non-null
 * hxIds, then either adds them directly or sends invitations, and posts a join message. It hands
 * the outcome to one of three UI-thread runnables: empty, done or fail.
 */
package com.calrero.freebird.activity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.calrero.freebird.modle.ContactsForm;

import java.util.ArrayList;
import java.util.List;

class AddMembersRunnable implements Runnable {

	final GroupDetailsActivity activity;

	final List members;

	AddMembersRunnable(GroupDetailsActivity activity, List members) {
		this.activity = activity;
		this.members = members;
	}

	@Override
	public void run() {
		try {
			// Size is read before any change so AddMembersDoneRunnable can compare the old count
			// with 9.
			int total = activity.group.getMembers().size();

			List newmembers = new ArrayList();

			for (int i = 0; i < members.size(); i++) {
				((ContactsForm) members.get(i)).setIsChecked(false);
				if (((ContactsForm) members.get(i)).getHxId() != null) {
					newmembers.add(((ContactsForm) members.get(i)).getHxId());
				}
			}

			if (newmembers.isEmpty()) {
				activity.runOnUiThread(new AddMembersEmptyRunnable(this));
				return;

			}

			String[] newmembersStrings = (String[]) newmembers.toArray(new String[newmembers.size()]);
			// Only the group owner adds users directly; any other member invites them, passing
			// null as the third argument.
			if (EMChatManager.getInstance().getCurrentUser().equals(activity.group.getOwner())) {
				EMGroupManager.getInstance().addUsersToGroup(activity.groupId, newmembersStrings);
			} else {
				EMGroupManager.getInstance().inviteUser(activity.groupId, newmembersStrings, null);
			}

			activity.sendJoinMessage(members);

			activity.runOnUiThread(new AddMembersDoneRunnable(this, total));
		} catch (Exception e) {
			activity.runOnUiThread(new AddMembersFailRunnable(this));
		}
	}

}
