/*
 * Handles a tap on a contact row in one of two modes, chosen by choiceType. Mode 0 flips the row's
 * checked flag and redraws the list. Any other mode returns the tapped contact to the caller and
 * closes the screen.
 */
package com.calrero.freebird.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DeleteGroupPersonItemClickListener implements AdapterView.OnItemClickListener {
	final DeleteGroupPersonActivity activity;

	DeleteGroupPersonItemClickListener(DeleteGroupPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		if (activity.choiceType == 0) {
			activity.contactList.get(position).setIsChecked(!activity.contactList.get(position).isChecked());
			activity.contactAdapter.notifyDataSetChanged();
		} else {
			final Intent intent = new Intent();
			// The contact goes back under the extra key atContact, together with RESULT_OK.
			intent.putExtra("atContact", activity.contactList.get(position));
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finishActivity(activity);
		}
	}
}
