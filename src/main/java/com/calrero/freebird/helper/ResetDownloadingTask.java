package com.calrero.freebird.helper;

import com.calrero.freebird.util.AppUtil;

class ResetDownloadingTask implements Runnable {
	
	ResetDownloadingTask(ApkDownloader downloader) {
		this.downloader = downloader;
	}

	public void run() {
		AppUtil.setBusy(false);
	}
	
	final ApkDownloader downloader;
}
