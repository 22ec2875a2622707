/*
 * Click listener that passes any click on its view to ChatShowBigImageActivity.saveImageToGallery.
 */
package com.calrero.freebird.activity;

import android.view.View;

class BigImageClickListener implements View.OnClickListener {
	final ChatShowBigImageActivity activity;

	BigImageClickListener(ChatShowBigImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveImageToGallery();
	}
}
