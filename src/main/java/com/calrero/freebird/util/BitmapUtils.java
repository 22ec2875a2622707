/*
 * Encodes a Bitmap as JPEG at quality 100 into an in-memory stream and returns the bytes;
 * ImageUtils calls it before Base64-encoding a photo.
 */
package com.calrero.freebird.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * @class BitmapUtils
 * @desc 图片工具类
 */
public class BitmapUtils {

	/**
	 * The bitmap as JPEG bytes at full quality.
	 */
	public static byte[] bitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}
}
