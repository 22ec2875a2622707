/*
 * A UI-thread task that ApkDownloader posts on every failed download; it first clears AppUtil's
 * busy flag so update prompts can appear again.
 */
package com.calrero.freebird.helper;

import com.calrero.freebird.util.AppUtil;
import com.calrero.swift.util.ToastUtil;

class ResetDownloadingTask implements Runnable {
	
	ResetDownloadingTask(ApkDownloader downloader) {
		this.downloader = downloader;
	}

	public void run() {
		AppUtil.setBusy(false);
		// a failed download closes the progress dialog and tells the user
		if (downloader.progressDialog != null) downloader.progressDialog.dismiss();
		ToastUtil.show5(downloader.context, "网络不给力！");
	}
	
	final ApkDownloader downloader;
}
