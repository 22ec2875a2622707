/*
 * Runnable for a failed image download: it dismisses the progress dialog and shows the activity's
 * default image in the photo view.
 */
package com.calrero.freebird.activity;

class ImageLoadFailRunnable implements Runnable {
	final DownloadCallback task;

	ImageLoadFailRunnable(DownloadCallback task) {
		this.task = task;
	}

	public void run() {
		task.activity.progressDialog.dismiss();
		// 展示默认图片
		task.activity.photoView.setImageResource(task.activity.defaultImage);
	}
}
