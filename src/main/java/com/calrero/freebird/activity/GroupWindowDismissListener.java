/*
 * When the group popup closes, this sets the activity window's alpha back to fully opaque, 1.0,
 * undoing any dimming applied while the popup was shown.
 */
package com.calrero.freebird.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class GroupWindowDismissListener implements PopupWindow.OnDismissListener {
	final GroupDetailsActivity activity;

	GroupWindowDismissListener(GroupDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1f;
		activity.getWindow().setAttributes(lp);
	}
}
