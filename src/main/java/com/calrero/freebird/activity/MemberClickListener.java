/*
 * Handles a tap on one member tile of the group details grid. In delete mode it refuses to remove
 * the current user, requires a network, and then starts a background RemoveUserRunnable. Otherwise
 * it opens PersonDetailActivity for the contact's hxId.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.util.EMLog;
import com.easemob.util.NetUtils;
import com.calrero.freebird.modle.ContactsForm;

class MemberClickListener implements android.view.View.OnClickListener {

	final GroupDetailsMemberAdapter adapter;

	/**
	 * Id used for the self check and the removal; contact supplies the id for the detail view.
	 */
	final String userName;

	final ContactsForm contact;

	MemberClickListener(GroupDetailsMemberAdapter adapter, String userName, ContactsForm contact) {
		this.adapter = adapter;
		this.userName = userName;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		if (adapter.deleteMode) {
			if (EMChatManager.getInstance().getCurrentUser().equals(userName)) {
				Toast.makeText(adapter.activity, "不能删除自己", Toast.LENGTH_LONG).show();
				return;
			}

			if (!NetUtils.hasNetwork(adapter.activity.getApplicationContext())) {
				Toast.makeText(adapter.activity.getApplicationContext(), "没有网络", Toast.LENGTH_LONG).show();
				return;
			}
			EMLog.d("group", "remove user from group:" + userName);
			removeMember(userName);
		} else {
			Intent personDetailintent = new Intent(adapter.activity, PersonDetailActivity.class);
			personDetailintent.putExtra("hxid", contact.getHxId());
			adapter.activity.startActivity(personDetailintent);
		}

	}

	/**
	 * Shows the loading dialog before the thread starts; RemoveUserRunnable hides it again on
	 * failure, and RemoveUserDoneRunnable on success.
	 */
	protected void removeMember(String username) {
		adapter.activity.setDialogShowOrCancle(true);

		new Thread(new RemoveUserRunnable(this, username)).start();
	}

}
