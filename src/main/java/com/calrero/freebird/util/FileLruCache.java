/*
 * Tracks the files in one directory as a cache bounded by file count and total bytes, evicting the
 * file with the oldest recorded access time. admit records a freshly written file and evicts until
 * both limits fit, touchFile refreshes a key's access time, and removeKey deletes a key's file.
 * The cache's state is shared across threads through synchronized maps of access times and
 * admitted sizes, plus atomic totals. The constructor also starts a thread running CacheTrimTask
 * with this cache.
 */
package com.calrero.freebird.util;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class FileLruCache {

	final DiskCache policy;
	final Map<File, Long> lastAccess;
	final Map<File, Long> sizes;
	protected File directory;
	private final long maxSize;
	private final int maxCount;
	final AtomicLong totalSize;
	final AtomicInteger fileCount;

	FileLruCache(DiskCache policy, File directory, final long maxSize, final int maxCount) {
		this.policy = policy;
		this.lastAccess = Collections.synchronizedMap(new HashMap<File, Long>());
		this.sizes = Collections.synchronizedMap(new HashMap<File, Long>());
		this.directory = directory;
		this.maxSize = maxSize;
		this.maxCount = maxCount;
		this.totalSize = new AtomicLong();
		this.fileCount = new AtomicInteger();

		startWorker();
	}

	private void startWorker() {
		new Thread(new CacheTrimTask(this)).start();
	}

	/**
	 * Example: with maxCount 3 and three tracked files, one file is evicted and the count becomes
	 * 2, then 3 again. With totalSize 90, maxSize 100 and a 20-byte file, 110 exceeds 100, so
	 * evicting 15 bytes leaves 75 and the final total is 95.
	 */
	void admit(File file) {
		// a rewritten file replaces its tracked size and count
		this.untrack(file);

		// evict oldest files until there is room for one more
		int count = this.fileCount.get();
		while (count + 1 > this.maxCount) {
			final long evictedSize = this.evictOldest();

			this.totalSize.addAndGet(-evictedSize);
			count = this.fileCount.addAndGet(-1);
		}

		this.fileCount.addAndGet(1);

		long rollingSize = this.sizeOf(file);
		long freedSize;

		for (long currentSize = this.totalSize.get(); currentSize + rollingSize > this.maxSize && !this.lastAccess.isEmpty(); currentSize = this.totalSize.addAndGet(-freedSize)) {

			freedSize = this.evictOldest();
		}

		this.totalSize.addAndGet(rollingSize);

		final Long now = System.currentTimeMillis();
		file.setLastModified(now);
		this.lastAccess.put(file, now);
		this.sizes.put(file, rollingSize);
	}

	File touchFile(final String key) {
		final File file = this.fileFor(key);

		final Long now = System.currentTimeMillis();
		file.setLastModified(now);

		if (file.exists()) {
			this.lastAccess.put(file, now);
		}

		return file;
	}

	/**
	 * The file name is the decimal form of key.hashCode(), so different keys with equal hash codes
	 * share one file.
	 */
	File fileFor(final String key) {
		return new File(this.directory, "" + key.hashCode());
	}

	/**
	 * Tracking is dropped when the file is deleted or already missing. The method still returns
	 * false in the missing case.
	 */
	final boolean removeKey(final String key) {
		final File file = this.fileFor(key);
		final boolean deleted = file.delete();
		if (deleted || !file.exists()) {
			this.untrack(file);
		}
		return deleted;
	}

	/** Drops a tracked file from the totals by the size it was admitted with. */
	private void untrack(File file) {
		if (this.lastAccess.remove(file) != null) {
			final Long size = this.sizes.remove(file);
			this.totalSize.addAndGet(-(size == null ? 0 : size));
			this.fileCount.addAndGet(-1);
		}
	}

	/**
	 * Scans every entry linearly. When times are equal, the first entry seen is kept.
	 */
	private long evictOldest() {
		long evictedSize;

		File lastAccessedFile = null;

		if (!this.lastAccess.isEmpty()) {
			Long lastAccessed = null;

			Set<Entry<File, Long>> entries = this.lastAccess.entrySet();

			// Iterating a synchronizedMap's entry set requires holding the map's lock; otherwise
			// concurrent puts could break the iteration.
			synchronized (this.lastAccess) {
				for (Entry<File, Long> entry : entries) {
					if (lastAccessedFile == null) {
						lastAccessedFile = entry.getKey();
						lastAccessed = entry.getValue();
					} else {
						Long timeInMillis = entry.getValue();

						if (timeInMillis < lastAccessed) {
							lastAccessedFile = entry.getKey();
							lastAccessed = timeInMillis;
						}
					}
				}
			}

			evictedSize = this.sizeOf(lastAccessedFile);

			// If the delete fails and the file still exists, the entry stays in lastAccess, but its size is still returned.
			if (lastAccessedFile.delete() || !lastAccessedFile.exists()) {
				this.lastAccess.remove(lastAccessedFile);
				this.sizes.remove(lastAccessedFile);
			}

		} else {
			evictedSize = 0;
		}

		return evictedSize;
	}

	private long sizeOf(final File file) {
		return file.length();
	}
}
