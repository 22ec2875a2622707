/*
 * Process-wide singleton cache of bitmaps keyed by URL, backed by a BitmapLruCache whose budget is
 * one eighth of the VM's maximum heap, counted in bytes.
 */
package com.calrero.freebird.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class BitmapCache
{
    private static BitmapCache instance = null;
    private LruCache<String, Bitmap> lruCache = null;

    private BitmapCache()
    {
        if (lruCache == null)
        {

            // Example: a 256 MB heap limit gives a budget of about 32 MB.
            int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
            lruCache = new BitmapLruCache(this, maxSize);
        }
    }

    public static synchronized BitmapCache getInstance()
    {

        if (instance == null)
            instance = new BitmapCache();

        return instance;
    }

    public Bitmap put(String url, Bitmap bmp)
    {
        return lruCache.put(url, bmp);
    }

    public Bitmap get(String url)
    {
        return lruCache.get(url);
    }
}
