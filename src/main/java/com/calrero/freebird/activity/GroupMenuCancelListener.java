/*
 * Cancel button of the group popup menu: it dismisses the popup window without dissolving or
 * leaving the group.
 */
package com.calrero.freebird.activity;

import android.view.View;
import android.widget.PopupWindow;

class GroupMenuCancelListener implements View.OnClickListener {
	final GroupDetailsActivity activity;
	final PopupWindow window;

	GroupMenuCancelListener(GroupDetailsActivity activity, PopupWindow window) {
		this.activity = activity;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}
}
