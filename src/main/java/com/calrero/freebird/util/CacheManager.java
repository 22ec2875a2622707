/*
 * A single, eagerly created, process-wide map of named objects. Every access locks the instance,
 * so any thread may use it, and callers cast values back from Object.
 */
package com.calrero.freebird.util;

import java.util.HashMap;
import java.util.Map;

/**
 * @class CacheManager
 * @desc 内存数据缓存 (通讯录、企业列表、考勤日期), 随进程存在
 */
public class CacheManager {

	private static final CacheManager instance = new CacheManager();

	private final Map<String, Object> cache = new HashMap<String, Object>();

	public static CacheManager getInstance() {
		return instance;
	}

	public synchronized Object get(String key) {
		// A missing key and a key stored with null both give null.
		return cache.get(key);
	}

	public synchronized void put(String key, Object value) {
		cache.put(key, value);
	}

	public synchronized void remove(String key) {
		cache.remove(key);
	}
}
