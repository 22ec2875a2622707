/*
 * Computes the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters.
 */
package com.calrero.swift.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @class Md5Util
 * @desc md5相关工具类
 */
public class Md5Util {

	/**
	 * @desc md5加密(32位小写)
	 * @param encodeString (需要加密的字符串)
	 */
	public static String md5(String encodeString) {
		String resultString = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.reset();
			md.update(encodeString.getBytes("utf-8"));
			resultString = toHex(md.digest());
		} catch (NoSuchAlgorithmException e) {
			// A missing MD5 algorithm is rethrown unchecked, while an encoding error leaves the
			// empty result.
			throw new RuntimeException(e);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return resultString;
	}
	
	private static String toHex(byte[] buffer) {
		StringBuilder sb = new StringBuilder();
		for (byte b : buffer) {
			int d = b;
			if(b < 0) {
				// Maps a signed byte to 0..255: -1 becomes 255 and prints "ff", while 5 is padded
				// to "05", so every byte gives two characters.
				d = 256 + b;
			}
			if (d < 16)
				sb.append("0");
			sb.append(Integer.toHexString(d));
		}
		return sb.toString();
	}

}
