/*
 * Writes and reads an ASCII header before cached bytes: the save time in milliseconds, a dash, the
 * expiry in seconds, and a space. Data counts as prefixed only when it starts with exactly 13
 * digits, a dash, at least one digit and a space; anything else is plain data.
 */
package com.calrero.freebird.util;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Expiry prefix for DiskCache entries: "saveTimeMillis-expirySeconds " before the data. Entries
 * written without expiry carry no prefix and never expire.
 */
class CacheUtils {

	private static final char SEPARATOR = ' ';

	static byte[] withExpiry(int expirySeconds, byte[] data) {
		// For 60 seconds and the data "abc", the bytes are the 13-digit current time, then "-60 ",
		// then "abc".
		byte[] prefix = (System.currentTimeMillis() + "-" + expirySeconds + SEPARATOR)
				.getBytes(StandardCharsets.US_ASCII);
		byte[] result = Arrays.copyOf(prefix, prefix.length + data.length);
		System.arraycopy(data, 0, result, prefix.length, data.length);
		return result;
	}

	static boolean isExpired(byte[] data) {
		String[] info = expiryInfo(data);
		if (info == null) {
			return false;
		}
		long saveTime = Long.parseLong(info[0]);
		long expiry = Long.parseLong(info[1]);
		// Seconds become milliseconds here. An expiry of 60 lasts until 60000 ms after the save
		// time, and the entry still counts as live at exactly that moment.
		return System.currentTimeMillis() > saveTime + expiry * 1000;
	}

	static byte[] stripExpiry(byte[] data) {
		String[] info = expiryInfo(data);
		if (info == null) {
			return data;
		}
		// The header length is 13 digits, the dash, the expiry digits and the space, so for expiry
		// "60" the data starts at index 17.
		int start = info[0].length() + 1 + info[1].length() + 1;
		return Arrays.copyOfRange(data, start, data.length);
	}

	/**
	 * The save time and expiry of a prefixed entry, or null when the data has no prefix.
	 */
	private static String[] expiryInfo(byte[] data) {
		// a millisecond time stamp has 13 digits
		if (data == null || data.length < 16 || data[13] != '-') {
			// 16 bytes is the shortest possible header: 13 digits, a dash, one expiry digit and a
			// space.
			return null;
		}
		for (int i = 0; i < 13; i++) {
			if (data[i] < '0' || data[i] > '9') {
				return null;
			}
		}
		// The expiry digits start right after the dash at index 13.
		int end = 14;
		while (end < data.length && data[end] >= '0' && data[end] <= '9') {
			end++;
		}
		if (end == 14 || end >= data.length || data[end] != SEPARATOR) {
			return null;
		}
		return new String[] { new String(data, 0, 13, StandardCharsets.US_ASCII),
				new String(data, 14, end - 14, StandardCharsets.US_ASCII) };
	}
}
