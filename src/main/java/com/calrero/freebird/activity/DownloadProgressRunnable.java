/*
 * Runnable that writes the download percentage into the activity's progress dialog; for example,
 * progress 45 shows "下载图片45%".
 */
package com.calrero.freebird.activity;

class DownloadProgressRunnable implements Runnable {
	final DownloadCallback task;
	final int progress;

	DownloadProgressRunnable(DownloadCallback task, int progress) {
		this.task = task;
		this.progress = progress;
	}

	public void run() {
		task.activity.progressDialog.setMessage("下载图片" + progress + "%");
	}
}
