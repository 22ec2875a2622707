/*
 * Adds bitmap calls to the DialogView and RequestView contracts, so one implementing view answers
 * all three.
 */
package com.calrero.freebird.contactview;

import android.graphics.Bitmap;

import com.calrero.swift.contract.DialogView;
import com.calrero.swift.contract.RequestView;

/**
 * View contract that shows, sets or clears a Bitmap.
 */
public interface BitmapView extends DialogView, RequestView {

    void showBitmap(Bitmap bitmap);

    void clearBitmap();

    void setBitmap(Bitmap bitmap);

}
