/*
 * Small string checks that treat null as empty.
 */
package com.calrero.swift.util;

public class StringUtil {

	private static StringBuilder builder = new StringBuilder();

    /**
	 * 判断是否为空，null或不包含任何字符返回 true
	 */
	public static boolean isEmpty(CharSequence str) {
		return null == str || str.length() == 0;
	}

	public static boolean isEqual(String actual, String expected) {
		return ObjectUtil.isEqual(actual, expected);
	}

	/** 判断是否为null或去除首尾空白后为空 */
	public static boolean isBlank(String str) {
		// Whitespace-only text counts as blank: isBlank("  ") is true while isEmpty("  ") is
		// false.
		return null == str || str.trim().length() == 0;
	}

	/** 是否是null */
	public static boolean isNull(Object obj) {
		return null == obj;
	}

}
