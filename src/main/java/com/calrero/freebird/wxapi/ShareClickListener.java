/*
 * Sends a tap on the share button to shareWebpage with scene 0, the chat.
 */
package com.calrero.freebird.wxapi;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	final InviteCallback callback ; 
	ShareClickListener(InviteCallback callback) {
		this.callback = callback;
	}
	@Override
	public void onClick(View v) {
		callback.activity.shareWebpage(0);
	}

}
