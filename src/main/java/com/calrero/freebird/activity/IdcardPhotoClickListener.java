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
		// The screen takes one side of the card: the front, with the photo already uploaded.
		intent.putExtra("filedId", activity.frontIdcardPhotoId);
		intent.putExtra("type", "frontIdcardPhoto");
		// Request code 1 identifies the ID card result.
		activity.startActivityForResult(intent, 1);
	}
}
