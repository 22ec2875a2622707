/*
 * Opens DeleteGroupPersonActivity for result under request code 3 with type 0. It passes a copy of
 * the member list with the first entry whose hxId matches the group owner removed, so the owner is
 * not offered for deletion.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

import com.calrero.freebird.modle.ContactsForm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class DeleteMemberClickListener implements android.view.View.OnClickListener {

	final GroupDetailsMemberAdapter adapter;

	DeleteMemberClickListener(GroupDetailsMemberAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, DeleteGroupPersonActivity.class);
		intent.putExtra("type", 0);
		// Collections.copy needs a destination at least as long as the source, so the list is
		// pre-filled with nulls of the same size.
		List temps = new ArrayList(Arrays.asList(new ContactsForm[adapter.contacts.size()]));
		Collections.copy(temps, adapter.contacts);
		Iterator it = temps.iterator();
		while (it.hasNext()) {
			ContactsForm c = (ContactsForm) it.next();
			if ((c.getHxId() != null) && (c.getHxId().equals(adapter.activity.group.getOwner()))) {
				it.remove();
				break;
			}
		}
		intent.putExtra("filterlist", (Serializable) temps);
		adapter.activity.startActivityForResult(intent, 3);
	}
}
