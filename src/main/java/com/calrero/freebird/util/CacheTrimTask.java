/*
 * Walks the cache directory once and adds each file to totalSize, fileCount, lastAccess and sizes.
 * It adds rather than sets, so a second run counts every file again.
 */
package com.calrero.freebird.util;

import java.io.File;

/**
 * Counts the files already in a FileLruCache's directory, so that its size and count limits
 * include what earlier runs left there.
 */
class CacheTrimTask implements Runnable {
	final FileLruCache cache;

	CacheTrimTask(FileLruCache cache) {
		this.cache = cache;
	}

	@Override
	public void run() {
		File[] files = cache.directory.listFiles();
		// listFiles gives null when the directory is missing or unreadable, and then nothing is
		// counted.
		if (files == null) {
			return;
		}
		for (File file : files) {
			cache.totalSize.addAndGet(file.length());
			cache.fileCount.addAndGet(1);
			cache.lastAccess.put(file, file.lastModified());
			cache.sizes.put(file, file.length());
		}
	}
}
