/*
 * Click listener for GuideActivity that reads the clicked view's id and takes no other action.
 */
package com.calrero.freebird.activity;

import android.view.View;

class GuideClickListener implements android.view.View.OnClickListener {

	final GuideActivity activity;

	GuideClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

}
