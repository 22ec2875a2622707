/*
 * Confirm button of the group popup menu. It dissolves the group when isDissolved is set, which
 * marks the user as owner, and quits it otherwise. Then it closes the popup.
 */
package com.calrero.freebird.activity;

import android.view.View;
import android.widget.PopupWindow;

class GroupMenuClickListener implements View.OnClickListener {
	final GroupDetailsActivity activity;
	final PopupWindow window;

	GroupMenuClickListener(GroupDetailsActivity activity, PopupWindow window) {
		this.activity = activity;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		if (activity.isDissolved) {
			activity.dissolveGroup();// 解散群
		} else {
			activity.quitGroup();// 退出群
		}

		window.dismiss();
	}
}
