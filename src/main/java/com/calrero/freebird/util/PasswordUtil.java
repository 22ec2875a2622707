/*
 * Turns a plain password into its hash through Md5Util before it is sent.
 */
package com.calrero.freebird.util;

import com.calrero.swift.util.Md5Util;

/**
 * @class PasswordUtil
 * @desc 密码在发送前的编码: 32位小写md5
 */
public class PasswordUtil {

	public static String encrypt(String password) {
		return Md5Util.md5(password);
	}
}
