/*
 * Opens ChoiceContactActivity for result under request code 2, passing the adapter's current
 * contacts as the filterlist extra; the cast means that list must be a Serializable List
 * implementation.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class AddMemberClickListener implements android.view.View.OnClickListener {

	final GroupDetailsMemberAdapter adapter;

	AddMemberClickListener(GroupDetailsMemberAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ChoiceContactActivity.class);
		intent.putExtra("filterlist", (Serializable) adapter.contacts);
		adapter.activity.startActivityForResult(intent, 2);
	}

}
