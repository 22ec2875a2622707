/*
 * LRU map from key to Bitmap whose size is measured in bytes, so the maxSize it is given is a byte
 * budget.
 */
package com.calrero.freebird.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap>
{
    final BitmapCache owner;

    BitmapLruCache(BitmapCache owner, int maxSize)
    {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, Bitmap value)
    {
        return sizeOfBitmap(key, value);
    }

    protected int sizeOfBitmap(String key, Bitmap value)
    {
        // Example: a 100×50 ARGB_8888 bitmap has 400 row bytes, giving 20000.
        int size = value.getRowBytes() * value.getHeight();

        return size;
    }
}
