/*
 * Moves from GuideActivity to RegisterActivity with the slide-in-next transition, then finishes
 * the guide so Back does not return to it.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

import com.calrero.freebird.util.ActivityTransition;

class GuideRegisterClickListener implements android.view.View.OnClickListener {

	final GuideActivity activity;

	GuideRegisterClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RegisterActivity.class);
		activity.startActivity(intent);
		ActivityTransition.slideInNext(activity);
		activity.finish();
	}

}
