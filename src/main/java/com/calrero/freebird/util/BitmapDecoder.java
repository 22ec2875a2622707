/*
 * Turns Base64 text back into a Bitmap, returning null when either step fails, since every
 * exception is swallowed.
 */
package com.calrero.freebird.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * 此类定义了bitmap解析的静态方法. <br>
 * 
 */
public class BitmapDecoder
{
    /**
     * 将Base64编码的文本转回bitmap
     * 
     * @param base64
     * @return
     */

    public static Bitmap decodeBase64(String base64)
    {
        Bitmap bitmap = null;
        try
        {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(base64, Base64.DEFAULT);
            // BitmapFactory also returns null on its own when the bytes are not a decodable image.
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        }
        catch (Exception e)
        {

        }
        return bitmap;
    }
}
