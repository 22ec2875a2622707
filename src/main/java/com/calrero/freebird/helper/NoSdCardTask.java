/*
 * A UI-thread task that ApkDownloader posts when no writable external storage is available; it
 * shows a toast through the downloader's context if there is one.
 */
package com.calrero.freebird.helper;

import com.calrero.swift.util.ToastUtil;

/**
 * 无SD卡时的提示
 */
class NoSdCardTask implements Runnable {
	final ApkDownloader downloader;
	
	NoSdCardTask(ApkDownloader downloader) {
		this.downloader = downloader;
	}

	public void run() {
		if (downloader.context != null) {
			ToastUtil.show5(downloader.context, "没有安装SD卡");
		}
	}
}
