/*
 * Reports whether external storage is mounted with read and write access.
 */
package com.calrero.swift.util;

import android.os.Environment;

public class StorageUtil {

	/**
	 * @method isSdCardMounted
	 * @desc 判断sd卡是否被挂载
	 */
	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

}
