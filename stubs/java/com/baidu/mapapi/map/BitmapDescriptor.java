/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptor: the image of a marker, kept as
 * its drawable resource id or as a bitmap.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    final int resourceId;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /**
     * Frees nothing here, unlike the SDK, which releases the held bitmap.
     */
    public void recycle() {
    }
}
