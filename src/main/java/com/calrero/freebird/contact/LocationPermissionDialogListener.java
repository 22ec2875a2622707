/*
 * Handles the buttons of a location-related dialog in MainAttendanceFragment. The OK button calls
 * AppUtil.getAppSignature, and any other button retries locateAndSign with the saved position.
 */
package com.calrero.freebird.contact;

import android.view.View;

import com.calrero.freebird.R;
import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.widget.DialogWidget;

class LocationPermissionDialogListener implements DialogWidget.OnDialogClickListener {
	final MainAttendanceFragment fragment;
	/**
	 * Value handed back to locateAndSign when the dialog is dismissed with a non-OK button.
	 */
	final int position;

	LocationPermissionDialogListener(MainAttendanceFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			AppUtil.getAppSignature(fragment.getActivity());
			break;
		// Any button other than btn_ok falls through to a new location-and-sign attempt.
		default:
			fragment.locateAndSign(position);
			break;
		}
	}
}
