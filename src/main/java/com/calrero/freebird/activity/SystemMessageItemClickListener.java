/*
 * Item click listener for the system message list. Every item opens SystemMessageDetailActivity
 * with no extras, so the position and id do not change which screen is shown.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SystemMessageItemClickListener implements
		AdapterView.OnItemClickListener {
	final ChatSystemMessageActivity activity;

	SystemMessageItemClickListener(ChatSystemMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, SystemMessageDetailActivity.class);
		activity.startActivity(intent);
	}

}
