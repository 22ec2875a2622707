package com.calrero.freebird.activity;

import android.view.View;

import com.calrero.freebird.util.AppUtil;

class BusinessRequestCloseClickListener implements View.OnClickListener {
	final BusinessRequestActivity activity;
	BusinessRequestCloseClickListener(BusinessRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closing this screen logs the user out before finishing, rather than just going back.
		AppUtil.logout(activity);
		activity.finish();
	}
}
