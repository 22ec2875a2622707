/*
 * A Runnable that holds a downloader reference and does nothing when run.
 */
package com.calrero.freebird.helper;

class EmptyTask implements Runnable {
	EmptyTask(ApkDownloader downloader) {
		this.downloader = downloader;
	}

	public void run() {}
	
	final ApkDownloader downloader;
}
