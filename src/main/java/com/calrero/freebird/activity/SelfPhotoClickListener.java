/*
 * Opens PhotoCardActivity for the self photo, passing its current id under the filedId key with
 * type selfPhoto. It waits for a result with request code 0.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

class SelfPhotoClickListener implements View.OnClickListener {
	final DisposeSheBaoActivity activity;

	SelfPhotoClickListener(DisposeSheBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PhotoCardActivity.class);
		intent.putExtra("filedId", activity.selfPhotoId);
		intent.putExtra("type", "selfPhoto");
		activity.startActivityForResult(intent, 0);
	}
}
