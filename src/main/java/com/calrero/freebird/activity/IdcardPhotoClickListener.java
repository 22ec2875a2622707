package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

class IdcardPhotoClickListener implements View.OnClickListener {
	final DisposeSheBaoActivity activity;

	IdcardPhotoClickListener(DisposeSheBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PhotoCardIDActivity.class);
		// Both ID card sides are passed so the next screen can show the photos already uploaded.
		intent.putExtra("frontIdcardPhotoId", activity.frontIdcardPhotoId);
		intent.putExtra("backIdcardPhotoId", activity.backIdcardPhotoId);
		// Request code 1 identifies the ID card result.
		activity.startActivityForResult(intent, 1);
	}
}
