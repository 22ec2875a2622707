/*
 * Handles the late-punch confirmation dialog shown by SignInCallback. OK runs the fragment's sign
 * action with type 11, and any other button does nothing.
 */
package com.calrero.freebird.contact;

import android.view.View;

import com.calrero.freebird.R;
import com.calrero.freebird.widget.DialogWidget;

class PunchDialogListener implements DialogWidget.OnDialogClickListener {

	final SignInCallback owner;

	PunchDialogListener(SignInCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			// The fragment is reached through the SignInCallback that showed the dialog.
			owner.owner.handleSignAction(11);
			break;
		}
	}
}
