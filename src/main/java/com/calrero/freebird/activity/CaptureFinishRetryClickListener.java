/*
 * Handles the retry button on the capture result screen. It either closes the screen or resends
 * the sign verification request with the values the activity holds.
 */
package com.calrero.freebird.activity;

import android.view.View;

import com.calrero.freebird.request.FreebirdRequests;

/**
 * 重试
 */
class CaptureFinishRetryClickListener implements View.OnClickListener {
	final CaptureFinishActivity activity;
	CaptureFinishRetryClickListener(CaptureFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Type 1 is the value SignInRequestCallback sets when the result needs no auth check; in
		// that case the click only closes the screen.
		if (activity.type == 1) {
			activity.finish();
		}else{
			// Shows the loading dialog before sending the request.
			activity.setDialogShowOrCancle(true);
			FreebirdRequests.verifySignByCategory(activity.client, activity.sign, activity.uuid, activity.category);
		}
	}
}
