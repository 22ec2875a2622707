/*
 * Runs 3000 ms after CheckCompEmailCallback disabled the send button for too many emails,
 * restoring its label, enabled state, white text and blue background.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.R;

class EmailSendResetRunnable implements Runnable {

	final CheckCompEmailCallback parent;

	EmailSendResetRunnable(CheckCompEmailCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.sendEmailButton.setText("发送验证邮件");
		parent.activity.sendEmailButton.setEnabled(true);
		parent.activity.sendEmailButton.setTextColor(parent.activity.getResources().getColor(R.color.white));
		parent.activity.sendEmailButton.setBackgroundResource(R.drawable.blue_btn_selector);
	}

}
