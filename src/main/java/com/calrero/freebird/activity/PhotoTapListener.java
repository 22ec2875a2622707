/*
 * Photo view tap listener that closes ChatShowBigImageActivity wherever the image is tapped; the
 * tap coordinates are ignored.
 */
package com.calrero.freebird.activity;

import android.view.View;

import com.calrero.freebird.widget.photoview.PhotoViewAttacher.OnViewTapListener;

class PhotoTapListener implements OnViewTapListener {
	final ChatShowBigImageActivity activity;

	PhotoTapListener(ChatShowBigImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		activity.finish();
	}
}
