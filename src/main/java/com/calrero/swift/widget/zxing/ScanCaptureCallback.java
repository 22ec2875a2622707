/*
 * Lets the decoding classes reach the scanning screen without knowing its concrete type.
 * ScanDecodeHandler posts results to getHandler(), calls drawViewfinder when a scan round starts,
 * and hands a success to handleDecode.
 */
package com.calrero.swift.widget.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.calrero.swift.widget.zxing.view.ViewfinderView;
import com.google.zxing.Result;

/**
 * 扫码界面要提供给解码流程的东西
 */
public interface ScanCaptureCallback {

    ViewfinderView getViewfinderView();

    /** 接收解码结果的 handler */
    Handler getHandler();

    void drawViewfinder();

    /** 解码成功：rawResult 为结果，barcode 为解码所用画面的灰度缩略图 */
    void handleDecode(Result rawResult, Bitmap barcode);

    void returnResult(int resultCode, Intent data);

    void finishCapture();

    void launchIntent(Intent intent);
}
