/*
 * Handler tied to one AbnormityActivity; on message 1 it loads the loading-dialog animation into
 * the activity's static animation field, and it ignores any other message code.
 */
package com.calrero.freebird.activity;

import android.os.Handler;
import android.os.Message;
import android.view.animation.AnimationUtils;

import com.calrero.freebird.R;

class AbnormityHandler extends Handler {
	final AbnormityActivity activity;

	AbnormityHandler(AbnormityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			AbnormityActivity.animation = AnimationUtils.loadAnimation(activity,
					R.anim.dialog_loading_animation);
			break;
		}
	}
}
