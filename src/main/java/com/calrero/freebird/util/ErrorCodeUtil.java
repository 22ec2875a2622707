/*
 * Maps a null or blank error code to "0000" and leaves any other code unchanged.
 */
package com.calrero.freebird.util;

import com.calrero.swift.util.StringUtil;

public abstract class ErrorCodeUtil {
	public static String normalizeCode(String code) {
		return StringUtil.isBlank(code) ? "0000" : code;
	}
}
