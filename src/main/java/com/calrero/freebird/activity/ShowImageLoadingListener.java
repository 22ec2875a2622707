/*
 * Receives Universal Image Loader callbacks for ShowImageActivity. When loading completes with a
 * bitmap, it sizes imageView to the bitmap's pixel dimensions before showing it. A null bitmap
 * leaves the view unchanged.
 */
package com.calrero.freebird.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ShowImageLoadingListener extends SimpleImageLoadingListener {
    final ShowImageActivity activity;

    ShowImageLoadingListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            // A 600x400 bitmap yields layout params of width 600 and height 400, which replace
            // imageView's earlier params.
            RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(loadedImage.getWidth(), loadedImage.getHeight());
            activity.imageView.setLayoutParams(mLayoutParams);
            activity.imageView.setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);
    }
}
