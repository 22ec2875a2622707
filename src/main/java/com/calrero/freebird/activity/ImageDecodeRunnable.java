/*
 * Runnable that decodes the image at localPath into a bitmap scaled to the screen's pixel width
 * and height, then shows it in ChatShowBigImageActivity's photo view.
 */
package com.calrero.freebird.activity;

import android.util.DisplayMetrics;

import com.easemob.util.ImageUtils;
import com.calrero.freebird.util.BitmapCache;

class ImageDecodeRunnable implements Runnable {
	final DownloadCallback task;

	ImageDecodeRunnable(DownloadCallback task) {
		this.task = task;
	}

	public void run() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		task.activity.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		int screenWidth = displayMetrics.widthPixels;
		int screenHeight = displayMetrics.heightPixels;

		// 读取大图片
		task.activity.bitmap = ImageUtils.decodeScaleImage(
				task.activity.localPath, screenWidth, screenHeight);
		// A null bitmap means decoding failed, so the default image is shown and finishWithResult
		// is left as it was. On success the bitmap is also cached under localPath.
		if (task.activity.bitmap == null) {
			task.activity.photoView.setImageResource(task.activity.defaultImage);
		} else {
			task.activity.photoView.setImageBitmap(task.activity.bitmap);
			BitmapCache.getInstance().put(task.activity.localPath,
					task.activity.bitmap);
			task.activity.finishWithResult = true;
		}
		// The dialog may be null, so it is checked before dismissing.
		if (task.activity.progressDialog != null) {
			task.activity.progressDialog.dismiss();
		}
	}
}
